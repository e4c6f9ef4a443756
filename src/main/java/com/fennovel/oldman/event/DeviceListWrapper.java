package com.fennovel.oldman.event;

import com.fennovel.oldman.entity.HomeDeviceListData;

/**
 * Wraps a {@link HomeDeviceListData} object.
 */
public class DeviceListWrapper {
    /**
     * Same shape as DeviceListHolder; the field stays null until assigned.
     */
    public HomeDeviceListData deviceList;
}
