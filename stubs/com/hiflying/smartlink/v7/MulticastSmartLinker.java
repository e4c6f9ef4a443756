// Stand-in for the HiFlying SmartLink SDK's MulticastSmartLinker (com.hiflying.smartlink.v7), a
// Wi-Fi pairing radio that is not rebuilt: nothing is sent over the air and no device answers, so a
// started run ends when its timeout passes and reports onTimeOut through the listener, on the main
// thread, as the SDK does; a pairing succeeds through the Wi-Fi gateway's answer instead.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.OnSmartLinkListener;

public class MulticastSmartLinker {
    private static MulticastSmartLinker instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onTimeoutPassed;
    private OnSmartLinkListener listener;
    private int timeoutPeriod = 60000;
    private boolean onlyFindOneDevice;
    private boolean running;

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    /** How long a run waits for a device answer, in milliseconds. */
    public void setTimeoutPeriod(int timeoutPeriod) {
        this.timeoutPeriod = timeoutPeriod;
    }

    /** Whether the first device answer ends the run. */
    public void setOnlyFindOneDevice(boolean onlyFindOneDevice) {
        this.onlyFindOneDevice = onlyFindOneDevice;
    }

    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a run that sends the Wi-Fi password and SSID; a run already going is replaced.
     */
    public synchronized void start(Context context, String password, String... ssid) throws Exception {
        if (ssid == null || ssid.length == 0 || ssid[0] == null) {
            throw new IllegalArgumentException("no SSID to send");
        }
        handler.removeCallbacks(timeout);
        running = true;
        handler.postDelayed(timeout, timeoutPeriod);
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(timeout);
    }

    private void onTimeoutPassed() {
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
        }
        if (listener != null) {
            listener.onTimeOut();
        }
    }
}
