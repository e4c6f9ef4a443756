/*
 * Holds one visit record: hospital, department, doctor, visit time, main content, physique, actual
 * and assist check contents, diagnosis, prescription and taboo as strings, plus a list of image
 * URLs. Each private field sits behind a getter and setter pair that only stores or returns the
 * value as given.
 */
package com.fennovel.oldman.entity;

import java.util.List;

public class SeeDoctorRecordDetail {

    /**
     * All fields start as null and stay so until their setter runs.
     */
    private String actualCheckContent;
    private String assistCheckContent;
    private String department;
    private String diagnoseResult;
    private String doctor;
    /**
     * The visit time is kept as an unparsed string, so no date format is checked here.
     */
    private String gmtVisit;
    private String hospital;
    private String mainContent;
    private String physiqueCheckContent;
    private String prescribe;
    private String taboo;
    private List<String> imageUrls;

    public String getActualCheckContent() {
        return actualCheckContent;
    }

    public void setActualCheckContent(String actualCheckContent) {
        this.actualCheckContent = actualCheckContent;
    }

    public String getAssistCheckContent() {
        return assistCheckContent;
    }

    public void setAssistCheckContent(String assistCheckContent) {
        this.assistCheckContent = assistCheckContent;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDiagnoseResult() {
        return diagnoseResult;
    }

    public void setDiagnoseResult(String diagnoseResult) {
        this.diagnoseResult = diagnoseResult;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getGmtVisit() {
        return gmtVisit;
    }

    public void setGmtVisit(String gmtVisit) {
        this.gmtVisit = gmtVisit;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getMainContent() {
        return mainContent;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public String getPhysiqueCheckContent() {
        return physiqueCheckContent;
    }

    public void setPhysiqueCheckContent(String physiqueCheckContent) {
        this.physiqueCheckContent = physiqueCheckContent;
    }

    public String getPrescribe() {
        return prescribe;
    }

    public void setPrescribe(String prescribe) {
        this.prescribe = prescribe;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    /**
     * Returns the same list object that was stored, so a caller's changes to it show up here.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show through
     * getImageUrls.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
