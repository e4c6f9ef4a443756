package com.fennovel.oldman.event;

/**
 * Payload pairing a name with an integer size.
 */
public class NamedSize {
    public String name;
    public int size;

    /**
     * Accepts any name, including null, and any size, including negatives, without checks.
     */
    public NamedSize(String name, int size) {
        this.name = name;
        this.size = size;
    }
}
