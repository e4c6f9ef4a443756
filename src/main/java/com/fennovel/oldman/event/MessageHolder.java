/*
 * Carries one message string, supplied at construction and publicly mutable afterwards.
 */
package com.fennovel.oldman.event;

/**
 * Generic single-message payload.
 */
public class MessageHolder {
    public String message;

    /**
     * This is the only constructor, so callers always pass a message, which may be null.
     */
    public MessageHolder(String message) {
        this.message = message;
    }
}
