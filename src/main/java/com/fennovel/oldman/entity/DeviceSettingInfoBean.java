/*
 * Holds a device's settings: image, code, name, SIM number, guardian relation, user name and sex.
 */
package com.fennovel.oldman.entity;

public class DeviceSettingInfoBean {
    public String imageUrl;
    public String deviceCode;
    public String deviceName;
    public String simCard;
    public String guardianRelation;
    public String username;
    public int sex;
}
