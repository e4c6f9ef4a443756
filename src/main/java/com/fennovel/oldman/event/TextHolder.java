package com.fennovel.oldman.event;

/**
 * Generic single-text payload.
 */
public class TextHolder {
    /**
     * Null until a caller assigns it, since no constructor sets it.
     */
    public String value;
}
