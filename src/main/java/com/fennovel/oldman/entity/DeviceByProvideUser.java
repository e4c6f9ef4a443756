/*
 * Holds a device's code, name and icon URL, with no behaviour.
 */
package com.fennovel.oldman.entity;

public class DeviceByProvideUser {
    public String deviceCode;
    public String deviceName;
    public String iconUrl;
}
