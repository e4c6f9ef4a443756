package com.fennovel.oldman.entity;

/**
 * One doctor visit in an archive's list (mobile/archive/listArchiveVisitList). Its id opens the
 * visit's detail, SeeDoctorRecordDetail.
 */
public class SeeDoctorRecord {
    private String id;
    private String gmtVisit;
    private String diagnoseResult;
    private String hospital;
    private String department;
    private String doctor;

    public String getId() {
        return id;
    }

    public String getGmtVisit() {
        return gmtVisit;
    }

    public String getDiagnoseResult() {
        return diagnoseResult;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getDoctor() {
        return doctor;
    }
}
