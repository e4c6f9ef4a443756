package com.fennovel.oldman.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A member of a chat group, stored by MembersStore; its columns are fixed by MembersBean_.
 */
@Entity
public class MembersBean {
    @Id
    long pid;
    private String userId;
    private String avator;
    private String userName;
    private String accountId;
    private String groupId;
    private int sex;
    private int memberType;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
