package com.fennovel.common.utils;

public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
