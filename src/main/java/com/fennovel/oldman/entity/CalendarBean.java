/*
 * Carries a single creation-time string, with no parsing or checks.
 */
package com.fennovel.oldman.entity;

public class CalendarBean {
    public String gmtCreate;
}
