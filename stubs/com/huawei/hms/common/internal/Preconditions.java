// Stand-in for Huawei HMS's Preconditions (com.huawei.hms.common.internal): argument checks.
package com.huawei.hms.common.internal;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
