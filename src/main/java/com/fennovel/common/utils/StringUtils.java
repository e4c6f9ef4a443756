package com.fennovel.common.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for a text of length 0; blanks count as text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
