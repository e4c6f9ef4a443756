/*
 * Pairs a MessageInfo reference with an int count in public fields.
 */
package com.fennovel.oldman.event;

import com.fennovel.oldman.entity.MessageInfo;

public class MessageCount {
    /**
     * Starts null and is never set here, so readers must handle a missing value.
     */
    public MessageInfo info;
    /**
     * Defaults to zero until a caller assigns it.
     */
    public int count;
}
