/*
 * Plain record of one application: its audit and creation times, a read flag, sex and status
 * codes, and user details.
 */
package com.fennovel.oldman.entity;

/**
 * 申请记录
 */

public class ApplyRecordBean {
    public String gmtAudit;
    public String gmtCreate;
    public String id;
    public String credentialsNo;
    public boolean read;
    public int sex;
    public int status;
    public String username;
}
