package com.fennovel.oldman.entity;

/**
 * The latest measurement of one kind (mobile/archive/healthData). name is the kind (血压, 血糖, ...);
 * the value is text such as "120/80". Time, period and origin may be null.
 */
public class HealthDataBean {
    private String name;
    private String measureValue;
    private String gmtMeasure;
    private String period;
    private String origin;

    public String getName() {
        return name;
    }

    public String getMeasureValue() {
        return measureValue;
    }

    public String getGmtMeasure() {
        return gmtMeasure;
    }

    public String getPeriod() {
        return period;
    }

    public String getOrigin() {
        return origin;
    }
}
