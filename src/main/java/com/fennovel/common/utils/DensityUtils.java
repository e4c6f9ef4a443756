package com.fennovel.common.utils;

import android.content.res.Resources;
import android.support.annotation.DimenRes;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 28px.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dimenToPx(@DimenRes int dimenResId) {
        return Utils.getAppContext().getResources().getDimensionPixelSize(dimenResId);
    }
}
