package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.baidu.standin.Platform;
import com.fennovel.baidu.map.MyLatLng;
import com.fennovel.oldman.more.LocationTestActivity;
import com.fennovel.test.CeshiActivity;
import com.fennovel.test.NetWorkTestActivity;
import com.google.gson.JsonArray;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The developer test screens, which nothing in the app opens: started here as an explicit intent would. */
public class TestScreensTest extends AppTestCase {

    /** CeshiActivity with its two (empty) result callbacks recorded. */
    public static class RecordedCeshi extends CeshiActivity {
        final List<MyLatLng> results = new ArrayList<>();

        @Override
        public void onReverseGeocoded(MyLatLng location) {
            results.add(location);
        }

        @Override
        public void onGeocoded(MyLatLng location) {
            results.add(location);
        }
    }

    /** CeshiActivity: its buttons reverse-geocode a point and geocode an address through GeoCoderHelper. */
    @Test
    public void geocodingScreen() {
        Address station = new Address(Locale.CHINA);
        station.setAddressLine(0, "广东省深圳市宝安区兴东地铁站");
        station.setLatitude(22.5845);
        station.setLongitude(113.9147);
        shadowOf(Platform.geocoder()).setFromLocation(Collections.singletonList(station));
        RecordedCeshi screen = start(Robolectric.buildActivity(RecordedCeshi.class)).get();
        screen.findViewById(R.id.btn1).performClick();
        waitUntil(() -> screen.results.size() == 1);
        screen.findViewById(R.id.btn2).performClick();
        waitUntil(() -> screen.results.size() == 2);
        assertEquals("广东省深圳市宝安区兴东地铁站", screen.results.get(0).address);
        assertEquals(22.587554, screen.results.get(0).mLatLng.latitude, 1e-9);
        assertEquals(22.5845, screen.results.get(1).mLatLng.latitude, 0.01);
    }

    /** NetWorkTestActivity: the phone-code call to the fixed test server, and the OkDownload download. */
    @Test
    public void networkScreen() throws Exception {
        routeFixedHostsToBackend();
        // Android creates the manifest's providers at the process start; Robolectric leaves that to a test.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        NetWorkTestActivity screen = start(Robolectric.buildActivity(NetWorkTestActivity.class)).get();
        screen.findViewById(R.id.btn).performClick();
        waitUntil(() -> backend.lastSmsCode(PHONE) != null);

        screen.findViewById(R.id.btn2).performClick();
        File apk = new File(screen.getExternalCacheDir() != null ? screen.getExternalCacheDir() : screen.getCacheDir(), "abc");
        String served = "placeholder package yy/files/xs8qmxn8-lls-LLS-5.8-800-20171207-111607.apk";
        waitUntil(() -> apk.length() == served.length());
        assertEquals(served, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    /** LocationTestActivity: each fix is listed and uploaded with uploadTrack for the device code typed. */
    @Test
    public void locationScreenUploadsFixes() {
        signIn(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5300);
        fix.setLongitude(113.9300);
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager location = shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        JsonArray positions = backend.state().getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("positions");
        int before = positions.size();

        LocationTestActivity screen = start(Robolectric.buildActivity(LocationTestActivity.class)).get();
        screen.<EditText>findViewById(R.id.input).setText("865123040000011");
        screen.findViewById(R.id.start).performClick();
        waitUntil(() -> positions.size() == before + 1);
        screen.findViewById(R.id.end).performClick();
        // ButterKnife takes the next click (in any later test too) once the main looper has run.
        waitUntil(() -> true);
        RecyclerView list = screen.findViewById(R.id.x_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(22.53, positions.get(before).getAsJsonObject().get("lat").getAsDouble(), 0.01);
    }
}
