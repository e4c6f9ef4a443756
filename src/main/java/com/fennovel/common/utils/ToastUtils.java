package com.fennovel.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts on the application context. Calls from other threads are posted to the main thread.
 */
public final class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Runnable toast = () -> Toast.makeText(Utils.getAppContext(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN_HANDLER.post(toast);
        }
    }

    public static void show(@StringRes int resId) {
        show(Utils.getAppContext().getText(resId));
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showTextRes(@StringRes int resId) {
        show(resId);
    }

    public static void showMessageRes(@StringRes int resId) {
        show(resId);
    }

    public static void showToastRes(@StringRes int resId) {
        show(resId);
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showResource(@StringRes int resId) {
        show(resId);
    }

    public static void showShort(@StringRes int resId) {
        show(resId);
    }

    public static void showSuccess(@StringRes int resId) {
        show(resId);
    }

    public static void showError(@StringRes int resId) {
        show(resId);
    }

    public static void showWarning(@StringRes int resId) {
        show(resId);
    }
}
