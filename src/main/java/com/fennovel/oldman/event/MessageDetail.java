package com.fennovel.oldman.event;

import com.fennovel.oldman.entity.MessageInfo;

/**
 * Wrapper that bundles a {@link MessageInfo} with two text fields.
 */
public class MessageDetail {
    public MessageInfo message;

    public String title;

    public String body;

    /**
     * Only message has a setter; title and body are assigned directly and start null.
     */
    public void setMessage(MessageInfo message) {
        this.message = message;
    }
}
