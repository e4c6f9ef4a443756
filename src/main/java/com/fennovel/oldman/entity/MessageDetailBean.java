package com.fennovel.oldman.entity;

/**
 * An alarm's detail as the location screen shows it (mobile/message/detail): where the watch was,
 * when, what happened, and whose watch it is.
 */
public class MessageDetailBean {
    private String deviceCode;
    private String deviceName;
    private String alarmDetail;
    private String alarmTime;
    private String imgUrl;
    private double lat;
    private double lng;
    private int sex;

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAlarmDetail() {
        return alarmDetail;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getSex() {
        return sex;
    }
}
