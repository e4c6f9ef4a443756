package com.fennovel.common.utils;

import android.app.Application;

public final class AppUtils {

    private AppUtils() {
    }

    public static Application getApp() {
        return (Application) Utils.getAppContext();
    }
}
