package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.more.MoreActivity;
import com.fennovel.oldman.wifi.WifiActivity;
import com.fennovel.oldman.wifi.WifiConfigActivity;
import com.fennovel.oldman.wifi.WifiConnectActivity;
import com.fennovel.oldman.wifi.WifiHelpActivity;
import com.google.gson.JsonObject;

import java.time.Duration;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import server.BackendServer;

/**
 * Putting the watch on the phone's Wi-Fi (J67), from "more" on the home grid of the app's start;
 * the Wi-Fi gateway that the pairing asks is the backend stand-in.
 */
@Config(qualifiers = "h1024dp")
public class WifiTest extends AppTestCase {

    /** J67: the watch joins the network, as the gateway reports, and "finish" goes home. */
    @Test
    public void pairingSucceedsWhenGatewaySeesTheWatch() {
        WifiConnectActivity connect = startPairing();
        BackendServer.Command asked = backend.commands().get(0);
        assertEquals("CONFIG_WIFI", asked.type);
        assertEquals("Home-2.4G", asked.params.get("ssid"));

        // the gateway is asked every five seconds whether the watch has joined
        secondsUntilShown(connect, R.id.rl_success, 120);
        assertEquals(View.VISIBLE, connect.findViewById(R.id.rl_success).getVisibility());
        assertEquals(View.GONE, connect.findViewById(R.id.rl_fail).getVisibility());
        connect.findViewById(R.id.bt_finish).performClick();
        waitUntil(() -> true);
        next(connect, MainActivity.class);
    }

    /** J67: a watch that never joins (SmartLink pairing) ends in failure after the timeout; help opens. */
    @Test
    public void pairingFailsWhenTheWatchNeverJoins() {
        synchronized (backend) {
            JsonObject watch = backend.state().getAsJsonArray("devices").get(0).getAsJsonObject();
            watch.addProperty("wifiConfigType", 2);
            watch.addProperty("wifiJoins", false);
        }
        WifiConnectActivity connect = startPairing();
        // the radio gives up after 60 seconds
        assertTrue(secondsUntilShown(connect, R.id.rl_fail, 120) >= 60);
        assertEquals(View.VISIBLE, connect.findViewById(R.id.rl_fail).getVisibility());
        assertEquals(View.GONE, connect.findViewById(R.id.rl_success).getVisibility());
        connect.findViewById(R.id.tv_help).performClick();
        waitUntil(() -> true);
        next(connect, WifiHelpActivity.class);
    }

    /**
     * The phone is on "Home-2.4G" and lets the app see its location; from home, more, "configure
     * Wi-Fi", the light-is-blinking step, the password, and "start".
     */
    private WifiConnectActivity startPairing() {
        routeFixedHostsToBackend();
        WifiInfo network = ShadowWifiInfo.newInstance();
        shadowOf(network).setSSID("\"Home-2.4G\"");
        WifiManager wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(network);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> find(main.getWindow().getDecorView(), "更多") != null);
        tap(main, "更多");
        MoreActivity more = next(main, MoreActivity.class);
        waitUntil(() -> find(more.getWindow().getDecorView(), "配置WiFi") != null);
        tap(more, "配置WiFi");
        WifiActivity start = next(more, WifiActivity.class);
        start.findViewById(R.id.tv_light).performClick();
        waitUntil(() -> true);
        WifiConfigActivity config = next(start, WifiConfigActivity.class);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Home-2.4G", config.<TextView>findViewById(R.id.tv_id).getText().toString());
        config.<EditText>findViewById(R.id.ed_psw).setText("secret123");
        waitUntil(() -> true);
        config.findViewById(R.id.config).performClick();
        waitUntil(() -> true);
        WifiConnectActivity connect = next(config, WifiConnectActivity.class);
        assertTrue(connect.getIntent().getStringExtra("device_code").startsWith("LX"));
        waitUntil(() -> !backend.commands().isEmpty());
        return connect;
    }

    /** Lets the clock run a second at a time, at most max seconds, until the panel shows; returns the seconds passed. */
    private static int secondsUntilShown(Activity activity, int panel, int max) {
        int seconds = 0;
        while (seconds < max && activity.findViewById(panel).getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            seconds++;
            long end = System.currentTimeMillis() + 50;
            waitUntil(() -> System.currentTimeMillis() > end);
        }
        return seconds;
    }

}
