package com.fennovel.oldman.event;

/**
 * Generic single-count payload.
 */
public class CountHolder {
    /**
     * Primitive field, so an unset count reads as 0 rather than null.
     */
    public int count;
}
