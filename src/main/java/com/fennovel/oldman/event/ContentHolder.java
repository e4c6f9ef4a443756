package com.fennovel.oldman.event;

/**
 * Generic single-content payload.
 */
public class ContentHolder {
    /** Textual content, empty by default. */
    public String content = "";
}
