/*
 * Reminder entry that mixes public fields, read and written directly, with private fields reached
 * only through getters and setters. The class does no checking or conversion of either group.
 */
package com.fennovel.oldman.entity;

public class MsgRemindBean {
    public String date;
    public String id;
    public String time;
    public boolean top;
    public String content;
    public String timeFormat;
    /**
     * The getter for this boolean is named isAlreadyRead, the JavaBean form for booleans, while
     * the other accessors use get.
     */
    private boolean alreadyRead;
    private String deviceCode;
    private String functionName;
    private String operationContent;
    private long operationTimestamp;
    private String operationType;
    private String relation;

    public boolean isAlreadyRead() {
        return alreadyRead;
    }

    public void setAlreadyRead(boolean alreadyRead) {
        this.alreadyRead = alreadyRead;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }

    /**
     * Stored and returned unchanged as a long; nothing here fixes its unit or ties it to the
     * string date and time fields above.
     */
    public long getOperationTimestamp() {
        return operationTimestamp;
    }

    public void setOperationTimestamp(long operationTimestamp) {
        this.operationTimestamp = operationTimestamp;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
