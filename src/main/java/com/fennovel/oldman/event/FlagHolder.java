package com.fennovel.oldman.event;

/**
 * Generic single-flag payload.
 */
public class FlagHolder {
    /**
     * Reads as false if never set, because primitive booleans default to false.
     */
    public boolean enabled;
}
