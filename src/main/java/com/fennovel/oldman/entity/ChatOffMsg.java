package com.fennovel.oldman.entity;

/**
 * A chat message as the server sends it: in the offline list (mobile/wchat/offLineMessage) and in
 * the chat push, whose record AppHelper.fillMessageFromJson hands to each setter by its name.
 * messageType 1 is text, 2 an image and 3 a voice clip, whose address is then the content.
 */
public class ChatOffMsg {
    private String id;
    private long userId;
    private String userName;
    private String avator;
    private String toGroupId;
    private String content;
    private int messageType;
    private long timestamp;
    private long duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getToGroupId() {
        return toGroupId;
    }

    public void setToGroupId(String toGroupId) {
        this.toGroupId = toGroupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
