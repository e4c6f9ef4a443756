/*
 * Holds a read flag with alarm time and detail strings.
 */
package com.fennovel.oldman.entity;

public class WarmBean {
    public boolean read;
    public String alarmTime;
    public String alarmDetail;
}
