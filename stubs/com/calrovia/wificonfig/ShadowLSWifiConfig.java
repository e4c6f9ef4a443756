// Stand-in for the native AirKiss library "LSWifiConfig" behind com.calrovia.wificonfig.LSWifiConfig:
// a Wi-Fi pairing radio that is not rebuilt; nothing is sent over the air. The host, Robolectric,
// binds LSWifiConfig's native methods to this class (robolectric.properties names it under
// "shadows"; the natives it leaves out, such as the send interval, do nothing). No device answers
// over the air here, so a started run reports through LSWifiConfig's notifyResult on the main
// thread, as the library does, with 1 when its timeout passes; a pairing succeeds through the Wi-Fi
// gateway's answer instead.
package com.calrovia.wificonfig;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(LSWifiConfig.class)
public class ShadowLSWifiConfig {
    private static final int RESULT_TIMEOUT = 1;

    private static Handler handler;
    private static final Runnable TIMEOUT = () -> finish(RESULT_TIMEOUT);
    private static int timeoutSeconds = 60;
    private static boolean running;

    @Implementation
    protected static void reset() {
        stopRun();
        timeoutSeconds = 60;
    }

    @Implementation
    protected void setNativeTimeoutTime(int second) {
        timeoutSeconds = second;
    }

    @Implementation
    protected int getNativeTimeoutTime() {
        return timeoutSeconds;
    }

    /** Starts a run; one already going is replaced. */
    @Implementation
    protected void start(String ssid, String password) {
        stopRun();
        running = true;
        handler().postDelayed(TIMEOUT, timeoutSeconds * 1000L);
    }

    @Implementation
    protected void stop() {
        stopRun();
    }

    @Resetter
    public static void resetState() {
        running = false;
        handler = null;
        timeoutSeconds = 60;
    }

    private static void stopRun() {
        running = false;
        handler().removeCallbacks(TIMEOUT);
    }

    private static void finish(int result) {
        if (!running) {
            return;
        }
        stopRun();
        try {
            Method notifyResult = LSWifiConfig.class.getDeclaredMethod("notifyResult", int.class);
            notifyResult.setAccessible(true);
            notifyResult.invoke(null, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
