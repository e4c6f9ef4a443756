/*
 * Holds start and end time strings and two flags, noDisturb and quiet.
 */
package com.fennovel.oldman.entity;

public class SettingBean {
    public String gmtStart;
    public String gmtEnd;
    public boolean noDisturb;
    public boolean quiet;
}
