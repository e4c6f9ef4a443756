package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.standin.CoordTransform;
import com.baidu.standin.Platform;
import com.daimajia.swipe.SwipeLayout;
import com.fennovel.oldman.entity.DateBean;
import com.fennovel.oldman.map.FenceActivity;
import com.fennovel.oldman.map.FenceListActivity;
import com.fennovel.oldman.map.LocationActivity;
import com.fennovel.oldman.map.MapActivity;
import com.fennovel.oldman.map.MapSearchActivity;
import com.fennovel.oldman.map.TrackActivity;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.vos.CalendarActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The map, safe areas and track (J21–J26), from the home tab of the app's start.
 */
public class MapTest extends AppTestCase {

    /**
     * J21: the map shows each device's marker and the selected one's time; "locate now" polls until
     * the watch's fix arrives, which moves the marker and the card's address.
     */
    @Test
    public void locateNowPollsUntilTheWatchReports() {
        MapActivity map = openMap();
        waitUntil(() -> markers(map).size() == 2);
        assertTrue(screenText(map), screenText(map).contains("广东省深圳市南山区科技园"));

        tap(map, "刷新定位");
        waitUntil(() -> !backend.commands().isEmpty());
        BackendServer.Command command = backend.commands().get(0);
        assertEquals("865123040000011 LOCATE", command.deviceCode + " " + command.type);
        waitUntil(() -> screenText(map).contains(map.getString(R.string.map_localing)));

        waitUntil(() -> markers(map).get(0).getPosition().latitude == 22.5155);
        assertFalse(screenText(map).contains(map.getString(R.string.map_localing)));
        waitFor(map, "广东省深圳市南山区深圳湾公园");
    }

    /** J22: without a map app the screen says so; with one installed, its route link opens at the device. */
    @Test
    public void navigatesWithAnInstalledMapApp() {
        MapActivity map = openMap();
        waitUntil(() -> markers(map).size() == 2);
        tap(map, "导航");
        assertTrue(dialogText().contains(map.getString(R.string.map_unfind)));
        ShadowDialog.getLatestDialog().dismiss();

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(context().getPackageManager()).installPackage(amap);
        tap(map, "导航");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图");
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().startsWith(
                "androidamap://route/plan/?dlat=22.5402&dlon=113.942&dname=广东省深圳市南山区科技园"));
    }

    /** J23: the safe areas list; the first can't be deleted, another is deleted after confirming. */
    @Test
    public void listsAndDeletesSafeAreas() {
        FenceListActivity list = openFenceList();
        assertTrue(screenText(list).contains("广东省深圳市南山区后海"));

        ViewGroup rows = list.findViewById(R.id.x_recycler_view);
        swipeAndDelete(rows.getChildAt(0));
        assertTrue(dialogText().contains(list.getString(R.string.map_fence_cant_delete)));
        ShadowDialog.getLatestDialog().dismiss();
        swipeAndDelete(rows.getChildAt(1));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> !screenText(list).contains("公园"));
        assertEquals(1, backend.state().getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("fences").size());
    }

    /** J24: a new safe area starts at the phone's fix, moves to a searched place, gets a wider radius and a name, and is saved. */
    @Test
    public void drawsAndSavesASafeArea() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5300);
        fix.setLongitude(113.9300);
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager location = shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("深圳湾体育中心");
        place.setLocality("深圳市");
        place.setSubLocality("南山区");
        place.setAddressLine(0, "广东省深圳市南山区深圳湾体育中心");
        place.setLatitude(22.5200);
        place.setLongitude(113.9500);
        shadowOf(Platform.geocoder()).setFromLocation(Collections.singletonList(place));

        FenceListActivity list = openFenceList();
        tap(list, "添加");
        FenceActivity fence = next(list, FenceActivity.class);
        waitUntil(() -> screenText(fence).contains("安全区域范围:200米"));
        LatLng phone = circle(fence).getCenter();
        assertEquals(22.5300, CoordTransform.bd09ToWgs84(phone.latitude, phone.longitude)[0], 1e-4);

        tap(fence, "搜索");
        MapSearchActivity search = next(fence, MapSearchActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText("体育中心");
        waitUntil(() -> screenText(search).contains("深圳湾体育中心"));
        tap(search, "深圳湾体育中心");
        shadowOf(fence).receiveResult(shadowOf(fence).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        tap(fence, "＋");
        tap(fence, "＋");
        assertTrue(screenText(fence).contains("安全区域范围:400米"));
        ((EditText) fence.findViewById(R.id.edit_text)).setText("体育馆");
        tap(fence, "进入提醒");
        tap(fence, "保存");
        waitUntil(() -> screenText(list).contains("体育馆"));

        JsonObject saved = backend.state().getAsJsonArray("devices").get(0).getAsJsonObject()
                .getAsJsonArray("fences").get(2).getAsJsonObject();
        assertEquals("400 广东省深圳市南山区深圳湾体育中心 1 0", saved.get("radius").getAsString() + " "
                + saved.get("address").getAsString() + " " + saved.get("enterFenceRemind").getAsString() + " "
                + saved.get("leaveFenceRemind").getAsString());
        assertEquals(22.5200, CoordTransform.bd09ToWgs84(saved.get("lat").getAsDouble(), saved.get("lng").getAsDouble())[0], 1e-4);
    }

    /**
     * J24 (edit): the first safe area opens with its values and a locked name; with no reminder
     * checked nothing is saved; with one it is saved under its own id.
     */
    @Test
    public void editsASafeAreaOnlyWithAReminder() {
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, "广东省深圳市南山区后海大道");
        shadowOf(Platform.geocoder()).setFromLocation(Collections.singletonList(place));
        FenceListActivity list = openFenceList();
        tap(list, "家");
        FenceActivity fence = next(list, FenceActivity.class);
        assertTrue(screenText(fence).contains("安全区域范围:500米"));
        assertFalse(fence.findViewById(R.id.edit_text).isEnabled());

        JsonObject home = backend.state().getAsJsonArray("devices").get(0).getAsJsonObject()
                .getAsJsonArray("fences").get(0).getAsJsonObject();
        tap(fence, "进入提醒");
        tap(fence, "离开提醒");
        tap(fence, "保存");
        waitUntil(() -> "围栏提醒方式需要至少选择一个".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, home.get("enterFenceRemind").getAsInt());
        tap(fence, "离开提醒");
        tap(fence, "保存");
        waitUntil(fence::isFinishing);
        assertEquals("家 500 广东省深圳市南山区后海大道 0 1", home.get("fenceName").getAsString() + " "
                + home.get("radius").getAsString() + " " + home.get("address").getAsString() + " "
                + home.get("enterFenceRemind").getAsString() + " " + home.get("leaveFenceRemind").getAsString());
    }

    /** J23: at ten safe areas "添加" refuses instead of opening the editor. */
    @Test
    public void refusesAnEleventhSafeArea() {
        JsonArray fences = backend.state().getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("fences");
        for (int i = fences.size(); i < 10; i++) {
            JsonObject more = fences.get(1).getAsJsonObject().deepCopy();
            more.addProperty("fenceId", "x" + i);
            fences.add(more);
        }
        FenceListActivity list = openFenceList();
        tap(list, "添加");
        assertTrue(dialogText().contains(list.getString(R.string.map_not_add)));
        for (Intent started; (started = shadowOf(list).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), started.toString().contains(FenceActivity.class.getName()));
        }
    }

    /** J25: today's track is drawn and played in time order; a recent marked day picked in the calendar loads that day's track. */
    @Test
    public void replaysTheTrackOfAPickedDay() {
        MapActivity map = openMap();
        waitUntil(() -> markers(map).size() == 2);
        tap(map, "历史轨迹");
        TrackActivity track = next(map, TrackActivity.class);
        waitUntil(() -> screenText(track).contains("广东省深圳市南山区后海"));
        assertEquals(3, polyline(track).getPoints().size());
        assertEquals(22.5339, polyline(track).getPoints().get(0).latitude, 1e-6);

        track.findViewById(R.id.play).performClick();
        waitUntil(() -> screenText(track).contains("广东省深圳市南山区科技园"));
        assertTrue(screenText(track).contains(" 10:15:00"));

        tap(track, "日历");
        CalendarActivity calendar = next(track, CalendarActivity.class);
        ListView months = calendar.findViewById(R.id.calendar_list);
        LocalDate picked = LocalDate.now().minusDays(40);
        String month = String.format("%d年%02d月", picked.getYear(), picked.getMonthValue());
        String dayOfMonth = String.valueOf(picked.getDayOfMonth());
        waitUntil(() -> {
            View day = day(months, month, dayOfMonth);
            return day != null && day.findViewById(R.id.device_routeDate).getVisibility() == View.VISIBLE;
        });
        View day = day(months, month, dayOfMonth);
        GridView grid = (GridView) day.getParent();
        grid.performItemClick(day, grid.indexOfChild(day), 0);
        shadowOf(track).receiveResult(shadowOf(track).getNextStartedActivityForResult().intent,
                shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        waitUntil(() -> screenText(track).contains("广东省深圳市南山区大冲"));
        assertTrue(screenText(track).contains(picked.toString()));
    }

    /** J25: a report without a fix (latitude 0) stays out of the drawn track, and the bar still reaches the last point. */
    @Test
    public void trackSkipsAReportWithoutAFix() {
        JsonObject noFix = new JsonObject();
        noFix.addProperty("lat", 0);
        noFix.addProperty("lng", 0);
        noFix.addProperty("address", "广东省深圳市南山区蛇口");
        noFix.addProperty("positionTime", LocalDate.now() + " 07:00:00");
        backend.state().getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("positions").add(noFix);
        MapActivity map = openMap();
        waitUntil(() -> markers(map).size() == 2);
        tap(map, "历史轨迹");
        TrackActivity track = next(map, TrackActivity.class);
        waitUntil(() -> screenText(track).contains("广东省深圳市南山区蛇口"));
        assertEquals(3, polyline(track).getPoints().size());
        SeekBar bar = track.findViewById(R.id.seekbar);
        bar.setProgress(bar.getMax());
        waitUntil(() -> screenText(track).contains("广东省深圳市南山区科技园"));
    }

    /** J26: the home alarm banner opens where the SOS happened: the marker, the alarm time, the detail and its source. */
    @Test
    public void showsWhereAnAlarmHappened() {
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> find(main.getWindow().getDecorView(), "SOS求救") != null);
        tap(main, "SOS求救");
        LocationActivity location = next(main, LocationActivity.class);
        String screen = screenText(location);
        assertTrue(screen, screen.contains(location.getString(R.string.title_sos)));
        assertTrue(screen, screen.contains("王建国发出了SOS求救"));
        assertTrue(screen, screen.contains("来源于：爸爸的手表 865123040000011"));
        assertTrue(screen, screen.contains(" 09:12:00"));
        assertEquals(22.5402, markers(location).get(0).getPosition().latitude, 1e-6);
    }

    /** The day cell of a month in the calendar, scrolled into view; null while it isn't laid out. */
    private static View day(ListView months, String month, String dayOfMonth) {
        for (int m = 0; m < months.getCount(); m++) {
            if (month.equals(((DateBean) months.getItemAtPosition(m)).dateYear)) {
                months.setSelection(m);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(months, month);
        if (row == null) {
            return null;
        }
        View cell = find((View) row.getParent(), dayOfMonth);
        return cell == null ? null : (View) cell.getParent();
    }

    private static Polyline polyline(Activity activity) {
        for (Overlay overlay : ((TextureMapView) activity.findViewById(R.id.bmapView)).getMap().getOverlays()) {
            if (overlay instanceof Polyline) {
                return (Polyline) overlay;
            }
        }
        throw new AssertionError("no track");
    }

    private static Circle circle(Activity activity) {
        for (Overlay overlay : ((TextureMapView) activity.findViewById(R.id.bmapView)).getMap().getOverlays()) {
            if (overlay instanceof Circle) {
                return (Circle) overlay;
            }
        }
        throw new AssertionError("no circle");
    }

    /** The home tab's "定位" tile, as a user reaches the map. */
    private MapActivity openMap() {
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> find(main.getWindow().getDecorView(), "定位") != null);
        tap(main, "定位");
        return next(main, MapActivity.class);
    }

    /** The map's "安全区域" entry, once the map shows the devices and the list its areas. */
    private FenceListActivity openFenceList() {
        MapActivity map = openMap();
        waitUntil(() -> markers(map).size() == 2);
        tap(map, "安全区域");
        FenceListActivity list = next(map, FenceListActivity.class);
        waitUntil(() -> screenText(list).contains("公园"));
        return list;
    }

    private static List<Marker> markers(Activity activity) {
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.bmapView)).getMap();
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    private static void swipeAndDelete(View row) {
        ((SwipeLayout) row).open(false);
        row.findViewById(R.id.delete).performClick();
    }

    private static String dialogText() {
        StringBuilder out = new StringBuilder();
        collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
