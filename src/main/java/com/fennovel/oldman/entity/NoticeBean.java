/*
 * Notice summary holding a read flag, a push time string and a title; no behaviour.
 */
package com.fennovel.oldman.entity;

public class NoticeBean {
    public boolean read;

    public String pushTime;

    public String title;

}
