package com.fennovel.oldman.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.fennovel.common.utils.ActivityUtils;

/**
 * Small helpers for the detail screens and the push receiver.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Null shows as an empty text; a missing view (null) is skipped.
     */
    public static void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }

    /**
     * True when the activity most recently resumed (see ActivityUtils) is of the named class.
     */
    public static boolean isActivityForeground(Context context, String className) {
        Activity top = ActivityUtils.getTopActivity();
        return top != null && top.getClass().getName().equals(className);
    }
}
