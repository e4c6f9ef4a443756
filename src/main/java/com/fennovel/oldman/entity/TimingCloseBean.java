/*
 * Pairs a time string with an int status.
 */
package com.fennovel.oldman.entity;

public class TimingCloseBean {
    public String time;
    public int status;
}
