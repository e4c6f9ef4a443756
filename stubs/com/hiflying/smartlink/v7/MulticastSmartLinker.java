// Stand-in for the HiFlying SmartLink SDK's MulticastSmartLinker (com.hiflying.smartlink.v7), a
// Wi-Fi pairing radio that is not rebuilt: nothing is sent over the air. A started run reports
// through the listener, on the main thread, as the SDK does: a device answer handed to
// deviceAnswered gives onLinked (then onCompleted when only one device is sought); otherwise the
// run ends when the timeout passes, with onCompleted if a device answered, else onTimeOut.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

public class MulticastSmartLinker {
    private static MulticastSmartLinker instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onTimeoutPassed;
    private OnSmartLinkListener listener;
    private int timeoutPeriod = 60000;
    private boolean onlyFindOneDevice;
    private boolean running;
    private boolean linked;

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
        linked = false;
        handler.postDelayed(timeout, timeoutPeriod);
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(timeout);
    }

    /**
     * Hands in the answer of a device that received the run's packets and joined the network.
     * Ignored when no run is going.
     */
    public void deviceAnswered(final SmartLinkedModule module) {
        handler.post(() -> {
            synchronized (this) {
                if (!running) {
                    return;
                }
                linked = true;
                if (onlyFindOneDevice) {
                    stop();
                }
            }
            if (listener != null) {
                listener.onLinked(module);
                if (onlyFindOneDevice && listener != null) {
                    listener.onCompleted();
                }
            }
        });
    }

    private void onTimeoutPassed() {
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
        }
        if (listener != null) {
            if (linked) {
                listener.onCompleted();
            } else {
                listener.onTimeOut();
            }
        }
    }
}
