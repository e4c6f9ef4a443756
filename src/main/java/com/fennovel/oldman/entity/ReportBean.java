/*
 * Holds summary strings for average, recent, minimum and maximum values with a unit and creation
 * time, plus a list of timestamped values kept in nested ReportValue records.
 */
package com.fennovel.oldman.entity;

import java.util.List;

public class ReportBean {
    public String avgData;
    public String recentData;
    public String minData;
    public String maxData;
    public String unit;
    public String gmtCreate;
    public List<ReportValue> uploadDataDetails;

    public static class ReportValue {
        public String value;
        public String gmtCreate;
    }
}
