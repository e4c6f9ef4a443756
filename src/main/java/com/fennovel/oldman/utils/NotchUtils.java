/*
 * Tells whether the device screen has a notch, using vendor-specific probes. hasNotch matches
 * Build.MANUFACTURER case-insensitively against four vendor strings and dispatches to the matching
 * probe; any other or empty manufacturer yields false. Each probe reads a vendor system class,
 * property or feature, and reflection failures fall back to false.
 */
package com.fennovel.oldman.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;

import com.fennovel.common.utils.StringUtils;

import java.lang.reflect.Method;

public class NotchUtils {

    public static boolean hasNotch(@NonNull Activity activity) {
        boolean hasNotch = false;
        String mfr = Build.MANUFACTURER;
        if (StringUtils.isEmpty(mfr)) {
            return hasNotch;
        } else {
            if (mfr.equalsIgnoreCase("HUAWEI")) {
                hasNotch = hasHuaweiNotch(activity);
            } else if (mfr.equalsIgnoreCase("xiaomi")) {
                hasNotch = hasXiaomiNotch(activity);
            } else if (mfr.equalsIgnoreCase("oppo")) {
                hasNotch = hasOppoNotch(activity);
            } else if (mfr.equalsIgnoreCase("vivo")) {
                hasNotch = hasVivoNotch(activity);
            }
        }
        return hasNotch;
    }

    private static boolean hasVivoNotch(@NonNull Activity activity) {
        try {
            // Looked up by reflection because the class exists only on that vendor's builds; on
            // other devices the lookup throws and the method returns false.
            Class<?> FtFeature = Class.forName("android.util.FtFeature");
            int FEATURE_VIVO_NOTCH = 0x00000020;
            return (boolean) FtFeature.getMethod("isFeatureSupport", int.class).invoke(FtFeature, FEATURE_VIVO_NOTCH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 判断oppo是否有刘海屏
    private static boolean hasOppoNotch(@NonNull Activity activity) {
        // Needs no reflection, because the vendor declares the notch as a named system feature.
        return activity.getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    // 判断xiaomi是否有刘海屏
    private static boolean hasXiaomiNotch(@NonNull Activity activity) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            int notch = (int) systemProperties.getMethod("getInt", new Class[]{
                    String.class,
                    int.class
            }).invoke(systemProperties, new Object[]{"ro.miui.notch", 0});
            // The property read defaults to 0 when unset, so only an explicit 1 counts as a notch.
            return notch == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 判断Huawei是否有刘海屏
    private static boolean hasHuaweiNotch(@NonNull Activity activity) {
        try {
            // Loaded through the activity's class loader; every failure, not only a missing class
            // or method, yields false.
            Class<?> HwNotchSizeUtil = activity.getClassLoader()
                    .loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            return false;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
