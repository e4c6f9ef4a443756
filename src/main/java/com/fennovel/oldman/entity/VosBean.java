/*
 * Holds one reading's value, time, reference result, unit, int tempType and name, and can nest a
 * list of further VosBean readings.
 */
package com.fennovel.oldman.entity;

import java.util.List;

public class VosBean {
    public String value;
    public String gmtCreate;
    public String referenceResult;
    public String unit;
    public List<VosBean> deviceUploadDataDetailVOS;
    public int tempType;
    public String name;
}
