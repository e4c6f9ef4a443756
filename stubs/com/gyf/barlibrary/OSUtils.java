// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, unserved): tells MIUI 6+ and Flyme 4+ apart
// from other systems by their system properties / build display id.
package com.gyf.barlibrary;

import android.os.Build;
import android.text.TextUtils;

public class OSUtils {

    public static boolean isMIUI6Later() {
        String version = getSystemProperty("ro.miui.ui.version.name");
        if (TextUtils.isEmpty(version) || !version.startsWith("V")) {
            return false;
        }
        try {
            return Integer.parseInt(version.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isFlymeOS4Later() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
        if (!display.contains("flyme")) {
            return false;
        }
        String version = display.replaceAll("[^0-9.]", " ").trim();
        if (version.isEmpty()) {
            return false;
        }
        try {
            return Integer.parseInt(version.split("[ .]")[0]) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
