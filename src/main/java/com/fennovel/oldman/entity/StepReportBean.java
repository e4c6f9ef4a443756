/*
 * Holds a period's step totals and daily averages; some step and mileage figures are strings and
 * others ints.
 */
package com.fennovel.oldman.entity;

public class StepReportBean {

    public String date;
    public String period;
    public String step;
    public int allStep;
    public int dayAvgStep;
    public String mileage;
    public String allMileage;
    public String dayAvgMileage;
}
