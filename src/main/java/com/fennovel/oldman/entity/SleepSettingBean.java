/*
 * Holds a device code, start and end time strings and a sleep on/off flag.
 */
package com.fennovel.oldman.entity;

public class SleepSettingBean {

    public String deviceCode;
    public String gmtStart;
    public String gmtEnd;
    public boolean sleepSwitch;
}
