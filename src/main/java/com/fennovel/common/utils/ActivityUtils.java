package com.fennovel.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Starts activities from anywhere and keeps the stack of open activities, the last resumed on
 * top. The stack is fed by the callbacks that Utils.init registers.
 */
public final class ActivityUtils {

    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    static final Application.ActivityLifecycleCallbacks STACK_CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    private ActivityUtils() {
    }

    private static void moveToTop(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.addLast(activity);
    }

    public static Application getApp() {
        return (Application) Utils.getAppContext();
    }

    public static Context getContext() {
        return Utils.getAppContext();
    }

    /**
     * The most recently resumed activity that is not finishing, or null.
     */
    public static Activity getTopActivity() {
        Iterator<Activity> iterator = ACTIVITIES.descendingIterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static Activity currentActivity() {
        return getTopActivity();
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * Starts from the top activity; without one, from the application in a new task.
     */
    public static void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public static void startActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(getContext(), activityClass));
    }

    public static void startIntent(Intent intent) {
        startActivity(intent);
    }

    public static void startWithIntent(Intent intent) {
        startActivity(intent);
    }

    public static void openActivity(Class<? extends Activity> activityClass) {
        startActivity(activityClass);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Finishes every activity above the topmost one of the given class, and that one too when
     * isIncludeSelf. Returns false, finishing nothing, when no such activity is open.
     */
    public static boolean backToActivity(Class<? extends Activity> activityClass, boolean isIncludeSelf) {
        int index = -1;
        for (int i = 0; i < ACTIVITIES.size(); i++) {
            if (ACTIVITIES.get(i).getClass() == activityClass) {
                index = i;
            }
        }
        if (index < 0) {
            return false;
        }
        List<Activity> toFinish = new ArrayList<>(ACTIVITIES.subList(isIncludeSelf ? index : index + 1, ACTIVITIES.size()));
        for (Activity activity : toFinish) {
            activity.finish();
        }
        return true;
    }

    /**
     * Returns to an open activity of the given class (unless isIncludeSelf); otherwise starts a
     * new one and finishes all others.
     */
    public static void startActivityAndFinish(Class<? extends Activity> activityClass, boolean isIncludeSelf) {
        if (!isIncludeSelf && backToActivity(activityClass, false)) {
            return;
        }
        List<Activity> open = new ArrayList<>(ACTIVITIES);
        startActivity(activityClass);
        for (Activity activity : open) {
            activity.finish();
        }
    }
}
