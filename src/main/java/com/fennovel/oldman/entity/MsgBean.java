package com.fennovel.oldman.entity;

/**
 * The newest reminder in the messages summary (MessageBean.message).
 */
public class MsgBean {
    public boolean read;
    public String pushTime;
    public String content;
}
