package com.fennovel.oldman.entity;

/**
 * One notification switch of a device (mobile/message/messageSetting). status 1 is on; key is
 * sent back when the switch is toggled.
 */
public class MessageSettingBean {
    private long key;
    private String name;
    private int status;

    public long getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
