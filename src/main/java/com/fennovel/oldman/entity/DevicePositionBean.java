/*
 * Location snapshot of a device and its wearer; setData overwrites this instance with another
 * instance's values.
 */
package com.fennovel.oldman.entity;

public class DevicePositionBean {
    public String deviceCode;
    public String username;
    public String address;
    public String imageUrl;
    public int sex;
    public double lat;
    public double lng;
    public String positionTime;
    public String deviceName;
    public String archiveId;
    public int deviceStatus;
    public String positionTimeStr;

    /**
     * Copies all twelve fields one by one, so existing holders of this object see the new values.
     * A null bean throws NullPointerException, and passing this object itself changes nothing.
     */
    public void setData(DevicePositionBean bean) {
        this.username = bean.username;
        this.imageUrl = bean.imageUrl;
        this.archiveId = bean.archiveId;
        this.address = bean.address;
        this.lat = bean.lat;
        this.lng = bean.lng;
        this.deviceCode = bean.deviceCode;
        this.sex = bean.sex;
        this.positionTime = bean.positionTime;
        deviceName = bean.deviceName;
        deviceStatus = bean.deviceStatus;
        positionTimeStr = bean.positionTimeStr;
    }
}
