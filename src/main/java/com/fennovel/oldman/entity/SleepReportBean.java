/*
 * Holds a period's sleep summary: date and start and end strings, total, current and daily average
 * roll counts, well and bad day strings, and a reference result.
 */
package com.fennovel.oldman.entity;

public class SleepReportBean {

    public String period;
    public String date;
    public String gmtStart;
    public String gmtEnd;
    public int allRoll;
    public int roll;
    public int avgRollDay;
    public String wellDay;
    public String badDay;
    public String referenceResult;
}
