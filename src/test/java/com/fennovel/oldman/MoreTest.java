package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.more.BigImageActivity;
import com.fennovel.oldman.more.BootTimingActivity;
import com.fennovel.oldman.more.ClockDetailActivity;
import com.fennovel.oldman.more.ClockListActivity;
import com.fennovel.oldman.more.FlowListActivity;
import com.fennovel.oldman.more.LocalPatternActivity;
import com.fennovel.oldman.more.MoreActivity;
import com.fennovel.oldman.more.RemotelyActivity;
import com.fennovel.oldman.more.RemotelyPhotoActivity;
import com.fennovel.oldman.more.SavePowerActivity;
import com.fennovel.oldman.more.TimingCloseActivity;
import com.fennovel.oldman.more.VoiceMonitorActivity;
import com.fennovel.oldman.store.FlowStore;
import com.fennovel.oldman.store.ObjectBoxHolder;
import com.fennovel.oldman.voice.VoiceDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The device settings under "More" (J58–J66), from the home tab's "more" tile of the app's start.
 */
public class MoreTest extends AppTestCase {

    private static final String WATCH = "865123040000011";

    /** J58: a row's switch turns its clock off; a new clock is saved with its name, time and days. */
    @Test
    public void alarmClocksAreSwitchedAndAdded() {
        ClockListActivity list = openFromMore("闹钟", ClockListActivity.class);
        waitUntil(() -> find(list.getWindow().getDecorView(), "07:00 起床") != null);
        press(list.findViewById(R.id.swich_nodisturb));
        waitUntil(() -> clocks().get(0).getAsJsonObject().get("remindStatus").getAsInt() == 0);

        tap(list, list.getString(R.string.map_add));
        ClockDetailActivity detail = next(list, ClockDetailActivity.class);
        tap(detail.findViewById(R.id.namaLay));
        Dialog name = ShadowDialog.getLatestDialog();
        name.<EditText>findViewById(R.id.content).setText("午睡");
        tap(name.findViewById(R.id.tv_confirm));
        detail.<LoopView>findViewById(R.id.loopViewH).setInitPosition(13);
        detail.<LoopView>findViewById(R.id.loopViewM).setInitPosition(30);
        tap(detail.findViewById(R.id.repitLay));
        Dialog days = ((DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(VoiceDialog.class.getName())).getDialog();
        tap(days.findViewById(R.id.six));
        tap(days.findViewById(R.id.seven));
        tap(days.findViewById(R.id.tv_confirm));
        waitUntil(() -> detail.<TextView>findViewById(R.id.repit).getText().toString().equals("周六 周日"));
        tap(detail.findViewById(R.id.bt_confirm));
        waitUntil(detail::isFinishing);

        JsonObject added = clocks().get(1).getAsJsonObject();
        assertEquals("午睡 13:30 6,7 1", added.get("title").getAsString() + " " + added.get("remindTime").getAsString()
                + " " + added.get("week").getAsString() + " " + added.get("remindStatus").getAsInt());
    }

    /** J59: the shutdown time picked on the wheels is saved switched on. */
    @Test
    public void automaticShutdownIsScheduled() {
        TimingCloseActivity timing = openFromMore("定时关机", TimingCloseActivity.class);
        waitUntil(() -> "23:00".equals(text(timing, R.id.time)));
        press(timing.findViewById(R.id.swich_close));
        tap(timing.findViewById(R.id.lay));
        pickTime(22, 30);
        assertEquals("22:30", text(timing, R.id.time));
        tap(timing.findViewById(R.id.bt_confirm));
        waitUntil(timing::isFinishing);
        assertEquals("TIMING_SHUTDOWN {status=1, time=22:30}", last().type + " " + new TreeMap<>(last().params));
    }

    /** J60: each of the two times takes what its picker gives. */
    @Test
    public void bootAndShutdownTimesArePicked() {
        BootTimingActivity boot = openFromMore("定时开关机", BootTimingActivity.class);
        tap(boot.findViewById(R.id.tx_boot));
        pickTime(6, 45);
        tap(boot.findViewById(R.id.tx_close));
        pickTime(21, 5);
        assertEquals("06:45 21:05", text(boot, R.id.tx_boot) + " " + text(boot, R.id.tx_close));
    }

    /**
     * J61: the watch takes a photo, whose push reloads the strip; a photo is browsed, opened large,
     * saved and deleted.
     */
    @Test
    public void remotePhotoIsTakenBrowsedSavedAndDeleted() {
        RemotelyPhotoActivity photos = openFromMore("远程拍照", RemotelyPhotoActivity.class);
        RecyclerView strip = photos.findViewById(R.id.x_recycler_view);
        waitUntil(() -> strip.getAdapter().getItemCount() == 1);
        tap(photos.findViewById(R.id.bt_confirm));
        waitUntil(() -> !backend.pushes().isEmpty());
        assertEquals("REMOTE_PHOTO", last().type);
        deliverPushes();
        waitUntil(() -> strip.getAdapter().getItemCount() == 2);

        String taken = watch().getAsJsonArray("photos").get(1).getAsJsonObject().get("gmtCreate").getAsString();
        tap(strip.getLayoutManager().findViewByPosition(0).findViewById(R.id.img));
        assertEquals(taken, text(photos, R.id.time));
        tap(photos.findViewById(R.id.download));
        assertEquals(photos.getString(R.string.toast_18), ShadowToast.getTextOfLatestToast());
        tap(photos.findViewById(R.id.bigImg));
        next(photos, BigImageActivity.class);

        tap(photos.findViewById(R.id.delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> strip.getAdapter().getItemCount() == 1);
        assertEquals("[p1]", ids(watch().getAsJsonArray("photos")));
    }

    /** J62: each remote command is confirmed in a dialog and then passed on to the watch. */
    @Test
    public void remoteCommandsReachTheWatch() {
        for (String entry : new String[]{"找手表", "恢复出厂", "远程重启", "远程关机"}) {
            RemotelyActivity remote = openFromMore(entry, RemotelyActivity.class);
            tap(remote.findViewById(R.id.bt_confirm));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        }
        waitUntil(() -> backend.commands().size() == 4);
        assertEquals("[FIND_WATCH, RECOVER_SETTING, REMOTE_RESTART, REMOTE_SHUTDOWN]", types(backend.commands()));
    }

    /** J63: the watch is asked to call the number typed, which the screen offers again next time. */
    @Test
    public void voiceMonitorCallsTheNumber() {
        VoiceMonitorActivity monitor = openFromMore("语音监护", VoiceMonitorActivity.class);
        monitor.<EditText>findViewById(R.id.edit).setText("13700137000");
        tap(monitor.findViewById(R.id.bt_confirm));
        waitUntil(() -> !backend.commands().isEmpty());
        assertEquals("MONITOR 13700137000", last().type + " " + last().params.get("phone"));
        VoiceMonitorActivity again = openFromMore("语音监护", VoiceMonitorActivity.class);
        assertEquals("13700137000", text(again, R.id.edit));
    }

    /** J64: power saving, shown as the watch has it, is switched off and the mode passed on. */
    @Test
    public void nightModeIsSwitchedOff() {
        watch().getAsJsonObject("settings").getAsJsonObject("nightPattern").addProperty("status", 1);
        SavePowerActivity screen = openFromMore("省电模式", SavePowerActivity.class);
        Switch power = screen.findViewById(R.id.swich_close);
        waitUntil(power::isChecked);
        press(power);
        waitUntil(() -> !backend.commands().isEmpty());
        assertEquals("NIGHT_PATTERN 0", last().type + " " + last().params.get("status"));
    }

    /** J65: a data query by SMS to the operator picked; the reply's push is kept and listed. */
    @Test
    public void simDataQueryReplyIsListed() {
        assumeTrue("ObjectBox's native library does not load here", ObjectBoxHolder.getStore() != null);
        FlowListActivity flow = openFromMore("话费流量", FlowListActivity.class);
        assertEquals("13912345678", text(flow, R.id.input));
        tap(flow.findViewById(R.id.lt));
        tap(flow.findViewById(R.id.check2));
        waitUntil(() -> backend.pushes().size() == 1);
        assertEquals("CHARGE_QUERY 1 2", last().type + " " + last().params.get("type") + " " + last().params.get("operator"));
        deliverPushes();
        String reply = "尊敬的客户，您本月套餐内剩余国内流量1.20GB。";
        waitUntil(() -> find(flow.getWindow().getDecorView(), reply) != null);
        assertEquals(reply, FlowStore.getInstance().findByDeviceCode(WATCH).get(0).value);
    }

    /** J66: the location mode picked is saved with the watch's upload frequency. */
    @Test
    public void locationModeIsSet() {
        LocalPatternActivity pattern = openFromMore("定位模式", LocalPatternActivity.class);
        tap(pattern.findViewById(R.id.tx3));
        tap(pattern.findViewById(R.id.bt_confirm));
        waitUntil(pattern::isFinishing);
        assertEquals("POSITION 3600 WT", last().type + " " + last().params.get("frequency") + " " + last().params.get("posCode"));
    }

    /**
     * J58, J63: what the watch can't take is refused on the phone: a fourth clock is not offered,
     * and a malformed monitor number sends nothing.
     */
    @Test
    public void refusedInputSendsNothing() {
        for (int i = 0; i < 2; i++) {
            clocks().add(new JsonParser().parse("{remindId:'k" + (i + 2) + "',title:'t',remindTime:'08:0" + i
                    + "',week:'',remindStatus:1}"));
        }
        ClockListActivity list = openFromMore("闹钟", ClockListActivity.class);
        waitUntil(() -> find(list.getWindow().getDecorView(), "08:01 t") != null);
        assertNull(find(list.getWindow().getDecorView(), list.getString(R.string.map_add)));

        VoiceMonitorActivity monitor = openFromMore("语音监护", VoiceMonitorActivity.class);
        monitor.<EditText>findViewById(R.id.edit).setText("1370013700");
        tap(monitor.findViewById(R.id.bt_confirm));
        assertEquals(monitor.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertTrue(backend.commands().toString(), backend.commands().isEmpty());
    }

    /** J65: without the watch's SIM number no query is sent. */
    @Test
    public void simDataQueryNeedsTheWatchSim() {
        assumeTrue("ObjectBox's native library does not load here", ObjectBoxHolder.getStore() != null);
        watch().addProperty("simCard", "");
        FlowListActivity flow = openFromMore("话费流量", FlowListActivity.class);
        tap(flow.findViewById(R.id.check1));
        assertEquals(flow.getString(R.string.flow_note7), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertTrue(backend.commands().toString(), backend.commands().isEmpty());
    }

    // ---- helpers ----

    private MoreActivity more;

    /** Signs in, opens "more" from the home grid (once), and opens the entry with that name. */
    private <T extends Activity> T openFromMore(String entry, Class<T> type) {
        if (more == null) {
            signIn(PHONE);
            MainActivity main = launch().get();
            waitUntil(() -> find(main.getWindow().getDecorView(), "更多") != null);
            tap(main, "更多");
            more = next(main, MoreActivity.class);
            waitUntil(() -> find(more.getWindow().getDecorView(), "设备设置") != null);
        }
        RecyclerView grid = more.findViewById(R.id.x_recycler_view);
        for (int i = 0; find(grid, entry) == null && i < grid.getAdapter().getItemCount(); i += 4) {
            grid.scrollToPosition(i);
            waitUntil(() -> true);
        }
        tap(more, entry);
        return next(more, type);
    }

    /** A tap on a switch: pressed, then clicked. */
    private static void press(View view) {
        view.setPressed(true);
        tap(view);
        view.setPressed(false);
    }

    /** Turns the open time picker's hour and minute wheels and confirms. */
    private static void pickTime(int hour, int minute) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        tap(picker.findViewWithTag("submit"));
    }


    private JsonObject watch() {
        return backend.state().getAsJsonArray("devices").get(0).getAsJsonObject();
    }

    private JsonArray clocks() {
        return watch().getAsJsonArray("clocks");
    }

    private BackendServer.Command last() {
        List<BackendServer.Command> all = backend.commands();
        BackendServer.Command c = all.get(all.size() - 1);
        assertEquals(WATCH, c.deviceCode);
        return c;
    }

    private static String ids(JsonArray items) {
        List<String> out = new ArrayList<>();
        items.forEach(item -> out.add(item.getAsJsonObject().get("id").getAsString()));
        return out.toString();
    }

    private static String types(List<BackendServer.Command> commands) {
        List<String> out = new ArrayList<>();
        for (BackendServer.Command c : commands) {
            assertEquals(WATCH, c.deviceCode);
            out.add(c.type);
        }
        return out.toString();
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

}
