package com.fennovel.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status-bar icon colour. The ROM type (1 MIUI, 2 Flyme, 3 other) is taken for the callers'
 * sake; since Android 6 those ROMs follow the platform flag used here, and older systems keep
 * their default icons.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Dark icons, for a light status bar.
     */
    public static void setStatusBarLightMode(Activity activity, int romType) {
        setLightStatusBar(activity, true);
    }

    /**
     * Light icons, for a dark status bar.
     */
    public static void setStatusBarDarkMode(Activity activity, int romType) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
