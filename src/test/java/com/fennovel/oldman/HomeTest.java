package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovel.oldman.device.DeviceSettingDetailActivity;
import com.fennovel.oldman.device.DeviceShareActivity;
import com.fennovel.oldman.device.DeviceShareAddActivity;
import com.fennovel.oldman.health.HealthRecordPickActivity;
import com.fennovel.oldman.health.HealthRecordsActivity;
import com.fennovel.oldman.health.OldManInfoActivity;
import com.fennovel.oldman.home.DeviceAddActivity;
import com.fennovel.oldman.home.HomeFragment;
import com.fennovel.oldman.map.LocationActivity;
import com.fennovel.oldman.media.scan.ScanActivity;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.popupwindow.HomeDeviceListDialog;
import com.fennovel.oldman.more.MoreActivity;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.store.MessageStore;
import com.fennovel.oldman.store.ObjectBoxHolder;
import com.fennovel.oldman.tel.SimSettingActivity;
import com.fennovel.oldman.tel.SosListActivity;
import com.fennovel.oldman.tel.TelNumberListActivity;
import com.fennovel.oldman.utils.DeviceCache;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import q.rorbin.badgeview.QBadgeView;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab and the device screens (J8–J20), from the app's start.
 */
@Config(qualifiers = "h1200dp")
public class HomeTest extends AppTestCase {

    private static final String WATCH = "865123040000011";
    private static final String FREE_WATCH = "865123040000037";

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** J8: when the backend can't be reached and no device data is cached, the home tab offers a retry. */
    @Test
    public void homeOffersRetryWhenTheBackendIsUnreachable() throws Exception {
        signIn(PHONE);
        new DeviceCache().saveDeviceList(new ArrayList<>());
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        context().getSharedPreferences("hxb", Context.MODE_PRIVATE).edit()
                .putString("baseurl", "http://127.0.0.1:" + closedPort + "/").commit();
        MainActivity main = launch().get();
        waitUntil(() -> screenText(main).contains(main.getString(R.string.data_unusual)));
    }

    /** J8: the watch's dashboard; the chat backlog is kept in the store and counted on the chat tile. */
    @Test
    public void dashboardShowsDeviceAndUnreadChat() {
        assumeTrue("ObjectBox's native library does not load here", ObjectBoxHolder.getStore() != null);
        signIn(PHONE);
        ActivityController<MainActivity> app = launch();
        MainActivity main = app.get();
        waitUntil(() -> screenText(main).contains("更新于"));
        String screen = screenText(main);
        assertTrue(screen, screen.contains("王建国") && screen.contains("科技园") && screen.contains("微聊") && screen.contains("3560"));
        int sent = 0;
        for (JsonElement m : device(WATCH).getAsJsonObject("chat").getAsJsonArray("messages")) {
            sent += "10001".equals(m.getAsJsonObject().get("userId").getAsString()) ? 0 : 1;
        }
        int backlog = sent;
        waitUntil(() -> MessageStore.getInstance().findByGroup("g" + WATCH).size() == backlog);
        // The tile counts the store as the tab comes back: the backlog may land after the device data.
        app.pause().resume();
        waitUntil(() -> badge(main.getWindow().getDecorView()) == backlog);
    }

    /** J8: recreated (as on a rotation), the app shows one home tab with the watch's dashboard again. */
    @Test
    public void homeComesBackOnceWhenRecreated() {
        signIn(PHONE);
        ActivityController<MainActivity> app = launch();
        waitUntil(() -> screenText(app.get()).contains("更新于"));
        app.recreate();
        MainActivity main = app.get();
        waitUntil(() -> screenText(main).contains("王建国") && screenText(main).contains("更新于"));
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
    }

    /**
     * J9: the side list switches the home tab to the blood-pressure meter shared with the user; drawn
     * with real text sizes, the meter's status word has room beside the reading and the pulse panel is
     * no taller than the blood-pressure panel.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchDevice() {
        MainActivity main = home();
        tap(main.findViewById(R.id.changeLay));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "李秀英");
        waitUntil(() -> screenText(main).contains("李秀英") && screenText(main).contains("135/85"));
        assertEquals("865123040000029", Hawk.get("device_code"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView status = main.findViewById(R.id.bloodStatus);
        assertTrue(status.getText().toString().equals("正常") && status.getWidth() > 0);
        assertTrue(main.findViewById(R.id.pulseLay).getHeight() <= main.findViewById(R.id.bloodLay).getHeight());
    }

    /** J9: the device list's activity form, started as the code would start it, switches the device. */
    @Test
    public void switchDeviceFromListScreen() {
        signIn(PHONE);
        HomeDeviceListDialog list = start(Robolectric.buildActivity(HomeDeviceListDialog.class)).get();
        waitFor(list, "李秀英");
        tap(list, "李秀英");
        assertEquals("865123040000029", Hawk.get("device_code"));
        assertTrue(list.isFinishing());
    }

    /**
     * J10 (J8's empty home): a new user adds a free watch from the empty home by its QR code and fills
     * in the elder's name card, which binds the watch and shows it on home.
     */
    @Test
    public void addDeviceByScan() {
        signIn("13600136000");
        MainActivity main = launch().get();
        waitUntil(() -> main.findViewById(R.id.button_add) != null && main.findViewById(R.id.button_add).isShown());
        tap(main.findViewById(R.id.button_add));
        ScanActivity scan = next(main, ScanActivity.class);
        assertTrue(scan.<ZXingView>findViewById(R.id.zxing_view).decodeText(FREE_WATCH));
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        HealthRecordsActivity form = next(scan, HealthRecordsActivity.class);
        form.<EditText>findViewById(R.id.username).setText("张桂兰");
        tap(form.findViewById(R.id.guardian_relation_layout));
        pickShown();
        tap(form.findViewById(R.id.bt_confirm));
        waitUntil(() -> screenText(main).contains("张桂兰"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张桂兰", device(FREE_WATCH).getAsJsonObject("nameCard").get("name").getAsString());
        assertTrue(form.isFinishing() && scan.isFinishing());
    }

    /** J10: a watch that is already bound is refused with the server's reason; confirming scans again. */
    @Test
    public void scanOfBoundWatchIsRefused() {
        MainActivity main = home();
        tap(main.findViewById(R.id.add));
        ScanActivity scan = next(main, ScanActivity.class);
        ZXingView camera = scan.findViewById(R.id.zxing_view);
        camera.decodeText(WATCH);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已绑定该设备") != null);
        assertFalse(camera.isSpotting());
        confirm(null);
        assertTrue(camera.isSpotting());
    }

    /** J11: the code typed in by hand is checked, then the name card opens for it. */
    @Test
    public void addDeviceByCode() {
        MainActivity main = home();
        tap(main.findViewById(R.id.add));
        ScanActivity scan = next(main, ScanActivity.class);
        tap(scan.findViewById(R.id.number_input));
        DeviceAddActivity add = next(scan, DeviceAddActivity.class);
        add.<EditText>findViewById(R.id.ver_input).setText(FREE_WATCH);
        tap(add.findViewById(R.id.next));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HealthRecordsActivity form = next(add, HealthRecordsActivity.class);
        assertEquals(FREE_WATCH, form.getIntent().getStringExtra("device_code"));
    }

    /** J12: a user with health archives scans a free watch and attaches it to one of them. */
    @Test
    public void attachDeviceToArchive() {
        MainActivity main = home();
        tap(main.findViewById(R.id.add));
        ScanActivity scan = next(main, ScanActivity.class);
        scan.<ZXingView>findViewById(R.id.zxing_view).decodeText(FREE_WATCH);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HealthRecordPickActivity pick = next(scan, HealthRecordPickActivity.class);
        waitUntil(() -> screenText(pick).contains("王建国"));
        tap(pick.getWindow().getDecorView(), "王建国");
        tap(pick.findViewById(R.id.bt_confirm));
        waitUntil(() -> device(FREE_WATCH).has("archiveId"));
        assertEquals("h1", device(FREE_WATCH).get("archiveId").getAsString());
        assertEquals("10001", device(FREE_WATCH).get("owner").getAsString());
    }

    /** J13: the newest alarm shows on home; tapping it opens the SOS location and marks it read. */
    @Test
    public void newestAlarmOpensItsLocation() {
        MainActivity main = home();
        waitUntil(() -> screenText(main).contains("SOS求救"));
        tap(main.findViewById(R.id.sosLay));
        LocationActivity location = next(main, LocationActivity.class);
        assertEquals(location.getString(R.string.title_sos), location.getIntent().getStringExtra("title_name"));
        waitUntil(() -> String.valueOf(alarm("a1").get("readBy")).contains("10001"));
    }

    /** J14: a tile on home and a tile under "more" open their device screens. */
    @Test
    public void functionsOpenFromHomeAndMore() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "电话本");
        TelNumberListActivity tel = next(main, TelNumberListActivity.class);
        assertEquals(WATCH, tel.getIntent().getStringExtra("map_data"));
        MoreActivity more = more(main);
        tap(more.getWindow().getDecorView(), "SOS号码");
        assertEquals(WATCH, next(more, SosListActivity.class).getIntent().getStringExtra("map_data"));
    }

    /** J15: device info, and renaming the device. */
    @Test
    public void renameDevice() {
        DeviceSettingDetailActivity settings = settings(home());
        tap(settings.getWindow().getDecorView(), "爸爸的手表");
        confirm("老爸的手表");
        waitUntil(() -> "老爸的手表".equals(device(WATCH).get("deviceName").getAsString()));
        waitUntil(() -> screenText(settings).contains("老爸的手表"));
    }

    /** J16: unbinding the watch frees it on the server and returns to the home tab. */
    @Test
    public void unbindDevice() {
        MainActivity main = home();
        DeviceSettingDetailActivity settings = settings(main);
        tap(settings.findViewById(R.id.delete_device));
        confirm(null);
        waitUntil(() -> device(WATCH).get("owner").isJsonNull());
        waitUntil(settings::isFinishing);
        waitUntil(() -> screenText(main).contains("李秀英"));
    }

    /** J17: the elder's name card, renamed from the device's info page. */
    @Test
    public void editNameCard() {
        DeviceSettingDetailActivity settings = settings(home());
        tap(settings.findViewById(R.id.top_header));
        OldManInfoActivity card = next(settings, OldManInfoActivity.class);
        waitUntil(() -> screenText(card).contains("王建国"));
        tap(card.findViewById(R.id.nameLay));
        confirm("王建华");
        waitUntil(() -> "王建华".equals(device(WATCH).getAsJsonObject("nameCard").get("name").getAsString()));
    }

    /** J18: removing a family member from the share list, and adding them back. */
    @Test
    public void shareDevice() {
        MoreActivity more = more(home());
        tap(more.getWindow().getDecorView(), "设备分享");
        DeviceShareActivity share = next(more, DeviceShareActivity.class);
        waitUntil(() -> screenText(share).contains("小李"));
        tap(share.findViewById(R.id.delete));
        confirm(null);
        waitUntil(() -> device(WATCH).getAsJsonArray("shares").size() == 0);
        tap(share.getWindow().getDecorView(), "添加分享");
        DeviceShareAddActivity add = next(share, DeviceShareAddActivity.class);
        add.<EditText>findViewById(R.id.phone).setText("13900139000");
        tap(add.findViewById(R.id.gx));
        pickShown();
        tap(add.getWindow().getDecorView(), add.getString(R.string.text_complete));
        waitUntil(() -> device(WATCH).getAsJsonArray("shares").size() == 1);
        waitUntil(() -> screenText(share).contains("小李"));
    }

    /** J19: the SIM row of the device's info page sets the watch's number. */
    @Test
    public void setSimNumber() {
        DeviceSettingDetailActivity settings = settings(home());
        tap(settings.getWindow().getDecorView(), "13912345678");
        SimSettingActivity sim = next(settings, SimSettingActivity.class);
        sim.<EditText>findViewById(R.id.simEd).setText("13912340000");
        tap(sim.findViewById(R.id.bt_confirm));
        waitUntil(() -> "13912340000".equals(device(WATCH).get("simCard").getAsString()));
    }

    /** J20: one-click dialing opens the dialer with the watch's number. */
    @Test
    public void callTheWatch() {
        MoreActivity more = more(home());
        tap(more.getWindow().getDecorView(), "一键拨号");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
    }

    // ---- helpers ----

    /** Signs in as the owner of the watch and waits for its dashboard. */
    private MainActivity home() {
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> screenText(main).contains("更新于"));
        return main;
    }

    private static MoreActivity more(MainActivity main) {
        tap(main.getWindow().getDecorView(), "更多");
        MoreActivity more = next(main, MoreActivity.class);
        waitUntil(() -> screenText(more).contains("设备设置"));
        return more;
    }

    private static DeviceSettingDetailActivity settings(MainActivity main) {
        MoreActivity more = more(main);
        tap(more.getWindow().getDecorView(), "设备设置");
        DeviceSettingDetailActivity settings = next(more, DeviceSettingDetailActivity.class);
        waitUntil(() -> screenText(settings).contains("13912345678"));
        return settings;
    }

    /** Types into the open ConfirmDialog (when text is given) and confirms it. */
    private static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            dialog.<EditText>findViewById(R.id.content).setText(text);
        }
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    private static int badge(View view) {
        if (view instanceof QBadgeView) {
            return ((QBadgeView) view).getBadgeNumber();
        }
        int sum = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sum += badge(((ViewGroup) view).getChildAt(i));
            }
        }
        return sum;
    }

    /** Confirms the open picker on the option it shows. */
    private static void pickShown() {
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    private JsonObject alarm(String id) {
        for (JsonElement a : device(WATCH).getAsJsonArray("alarms")) {
            if (id.equals(a.getAsJsonObject().get("id").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        throw new AssertionError("no alarm " + id);
    }

    private JsonObject device(String code) {
        for (JsonElement d : backend.state().getAsJsonArray("devices")) {
            if (code.equals(d.getAsJsonObject().get("deviceCode").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        throw new AssertionError("no device " + code);
    }
}
