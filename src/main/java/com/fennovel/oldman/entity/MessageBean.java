/*
 * Groups one alarm, one message and one notice object; no behaviour.
 */
package com.fennovel.oldman.entity;

public class MessageBean {


    public WarmBean alarm;

    public MsgBean message;

    public NoticeBean notice;
}
