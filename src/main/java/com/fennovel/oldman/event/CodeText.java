package com.fennovel.oldman.event;

/**
 * Payload pairing a numeric code with a textual label.
 */
public class CodeText {
    public int code;

    public String text;

    /**
     * Assignment order does not matter, since neither field depends on the other.
     */
    public CodeText(int code, String text) {
        this.text = text;
        this.code = code;
    }
}
