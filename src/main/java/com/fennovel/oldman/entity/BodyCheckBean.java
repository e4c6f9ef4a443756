package com.fennovel.oldman.entity;

/**
 * One physical examination in an archive's list (mobile/archive/listHealthExamine). Its id opens
 * the examination's detail.
 */
public class BodyCheckBean {
    private String id;
    private String examineTime;
    private String hospital;
    private String doctor;

    public String getId() {
        return id;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDoctor() {
        return doctor;
    }
}
