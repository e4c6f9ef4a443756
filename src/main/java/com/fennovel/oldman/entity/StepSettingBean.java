/*
 * Holds a device code, a step switch flag, and int target step count and height.
 */
package com.fennovel.oldman.entity;

public class StepSettingBean {

    public String deviceCode;
    public boolean stepSwitch;
    public int targetStep;
    public int height;
}
