package com.fennovel.oldman.event;

import com.fennovel.oldman.entity.HomeDeviceListData;

/**
 * Wraps a {@link HomeDeviceListData} payload.
 */
public class DeviceListHolder {
    /**
     * Starts null; readers must check it before using the device list.
     */
    public HomeDeviceListData deviceList;
}
