/*
 * Holds a device code, a temperature switch flag and an int hour behind getters and setters that
 * store and return values unchanged.
 */
package com.fennovel.oldman.entity;

public class TerSettingBean {

    private String deviceCode;
    private boolean temperatureSwitch;
    /**
     * hour starts at 0 and temperatureSwitch at false until set, and setHour accepts any int with
     * no range check.
     */
    private int hour;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public boolean isTemperatureSwitch() {
        return temperatureSwitch;
    }

    public void setTemperatureSwitch(boolean temperatureSwitch) {
        this.temperatureSwitch = temperatureSwitch;
    }
}
