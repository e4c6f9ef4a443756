package com.calrovia.wificonfig;

import android.util.Log;

/**
 * Logging of the Wi-Fi configuration module, which can be switched off as a whole.
 */
final class LogUtil {
    private static volatile boolean logEnabled = true;

    private LogUtil() {
    }

    static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    static void log(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
    }
}
