package com.fennovel.oldman.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import java.util.List;

/**
 * A chat group of the account, as the group list returns it; its columns and its to-many link to
 * the members are fixed by ChatGroupBean_.
 */
@Entity
public class ChatGroupBean {
    @Id
    long pid;
    private String deviceCode;
    private String groupAvatar;
    private String groupId;
    private String groupName;
    private String lastMessage;
    private long lastMessageTime;
    private int unReadCnt;
    private String deviceName;
    private String accountId;
    List<MembersBean> memberList = new ToMany<>(this, ChatGroupBean_.memberList);

    /** Set by ChatGroupBeanCursor; memberList reads the members through it. */
    transient BoxStore __boxStore;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getUnReadCnt() {
        return unReadCnt;
    }

    public void setUnReadCnt(int unReadCnt) {
        this.unReadCnt = unReadCnt;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<MembersBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MembersBean> memberList) {
        this.memberList = memberList;
    }
}
