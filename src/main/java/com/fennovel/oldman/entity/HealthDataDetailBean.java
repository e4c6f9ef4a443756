/*
 * Holds one health measurement record: time, value, source and period as strings, with an optional
 * nested BloodFatBean for the three blood-fat figures. The class only stores and returns values;
 * any parsing of the strings is left to callers.
 */
package com.fennovel.oldman.entity;

public class HealthDataDetailBean {

    /**
     * bloodFat : {"cholesterol":18.99,"hightAlbumen":6.99,"triglyceride":12.99}
     * gmtMeasure : 1588748650000
     * measureValue : 6.79
     * origin : Manual
     * period : Empty Stomach
     */

    private BloodFatBean bloodFat;
    /**
     * Kept as a String although the sample shows a number, so callers convert it before any time
     * arithmetic.
     */
    private String gmtMeasure;
    /**
     * Also a String; a value like 6.79 must be parsed before any numeric comparison.
     */
    private String measureValue;
    private String origin;
    private String period;

    /**
     * Returns null when the record has no blood-fat part, so check before reading its values.
     */
    public BloodFatBean getBloodFat() {
        return bloodFat;
    }

    public void setBloodFat(BloodFatBean bloodFat) {
        this.bloodFat = bloodFat;
    }

    public String getGmtMeasure() {
        return gmtMeasure;
    }

    public void setGmtMeasure(String gmtMeasure) {
        this.gmtMeasure = gmtMeasure;
    }

    public String getMeasureValue() {
        return measureValue;
    }

    public void setMeasureValue(String measureValue) {
        this.measureValue = measureValue;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * Unlike the outer fields these are doubles, so an unset value reads as 0.0 and can't be told
     * from a measured zero.
     */
    public static class BloodFatBean {
        /**
         * cholesterol : 18.99
         * hightAlbumen : 6.99
         * triglyceride : 12.99
         */

        private double cholesterol;
        private double hightAlbumen;
        private double triglyceride;

        public double getCholesterol() {
            return cholesterol;
        }

        public void setCholesterol(double cholesterol) {
            this.cholesterol = cholesterol;
        }

        public double getHightAlbumen() {
            return hightAlbumen;
        }

        public void setHightAlbumen(double hightAlbumen) {
            this.hightAlbumen = hightAlbumen;
        }

        public double getTriglyceride() {
            return triglyceride;
        }

        public void setTriglyceride(double triglyceride) {
            this.triglyceride = triglyceride;
        }
    }
}
