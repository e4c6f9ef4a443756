package com.fennovel.oldman.event;

/**
 * Generic single-label payload.
 */
public class LabelHolder {
    /**
     * Null until assigned, unlike ContentHolder's content, which defaults to empty.
     */
    public String label;
}
