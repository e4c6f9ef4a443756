/*
 * Plain holder for one key-value row with a "show more" flag and an int resource; three
 * constructors each set a larger share of the fields.
 */
package com.fennovel.oldman.entity;

public class HealthInfoData {

    public HealthInfoData(String leftKey, String rightValue, boolean isShowMore) {
        this.leftKey = leftKey;
        this.rightValue = rightValue;
        this.isShowMore = isShowMore;
    }

    /**
     * Leaves isShowMore false and resouce 0, the Java defaults for fields it does not set.
     */
    public HealthInfoData(String leftKey, String rightValue) {
        this.leftKey = leftKey;
        this.rightValue = rightValue;
    }

    public String leftKey;

    public String rightValue;

    public boolean isShowMore;

    public int resouce;

    public HealthInfoData(String leftKey, String rightValue, boolean isShowMore, int resouce) {
        this.leftKey = leftKey;
        this.rightValue = rightValue;
        this.isShowMore = isShowMore;
        this.resouce = resouce;
    }
}
