/*
 * Carries one int index, set by the only constructor but publicly reassignable.
 */
package com.fennovel.oldman.event;

/**
 * Generic single-index payload.
 */
public class IndexHolder {
    public int index;

    /**
     * There is no no-argument constructor, so every instance must be given an index.
     */
    public IndexHolder(int index) {
        this.index = index;
    }
}
