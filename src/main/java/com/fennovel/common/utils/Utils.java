package com.fennovel.common.utils;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * Holds the application for the other utils; BaseApplication calls init once in onCreate.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
        Hawk.init(application).build();
        // ActivityUtils keeps its activity stack from these callbacks.
        application.registerActivityLifecycleCallbacks(ActivityUtils.STACK_CALLBACKS);
    }

    public static Context getAppContext() {
        return app;
    }
}
