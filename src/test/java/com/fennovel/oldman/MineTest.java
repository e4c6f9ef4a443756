package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.mine.CommonProblemActivity;
import com.fennovel.oldman.mine.MineDeviceShareActivity;
import com.fennovel.oldman.mine.MineDeviceShareDetailsActivity;
import com.fennovel.oldman.mine.SystemSettingActivity;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.module.WebViewActivity;
import com.fennovel.oldman.self.AboutActivity;
import com.fennovel.oldman.self.CancelAccountActivity;
import com.fennovel.oldman.self.PersonalDataActivity;
import com.fennovel.oldman.utils.NotificationUtil;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and its screens (J68–J75), from the app's start. */
public class MineTest extends AppTestCase {

    private MainActivity main;

    /** A phone's shared storage is mounted (About keeps its download there). */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Signs in, starts the app and opens the mine tab once the profile is shown. */
    private MainActivity mineTab() {
        signIn(PHONE);
        main = launch().get();
        main.findViewById(R.id.tab_mine).performClick();
        waitFor(main, "小王");
        return main;
    }

    /** Opens the mine tab's entry and the screen it starts. */
    private <T extends Activity> T open(int entry, Class<T> type) {
        mineTab().findViewById(entry).performClick();
        return next(main, type);
    }

    private JsonObject user(String uid) {
        for (com.google.gson.JsonElement u : backend.state().getAsJsonArray("users")) {
            if (uid.equals(u.getAsJsonObject().get("uid").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private String shares(int device) {
        return backend.state().getAsJsonArray("devices").get(device).getAsJsonObject().get("shares").toString();
    }

    /** Confirms the dialog shown last, with the text typed into its input. */
    private static void confirm(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (input != null) {
            dialog.<EditText>findViewById(R.id.content).setText(input);
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> true);
    }

    /** A finger's tap: pressed while the click runs, as the settings' switches require. */
    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        waitUntil(() -> true);
    }

    /** J68: the mine tab shows the signed-in user's nickname from the backend. */
    @Test
    public void profileSummary() {
        mineTab();
        assertTrue(screenText(main).contains(main.getString(R.string.text_device_share)));
    }

    /**
     * Robolectric's legacy image decoder reads pictures from streams and byte arrays but not from a
     * file descriptor, the way ImageView.setImageURI opens a file on SDK 35: this reads the file's
     * bytes and hands them to the byte-array path.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            FileInputStream in = new FileInputStream(fd);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return nCreate(bytes.toByteArray(), 0, bytes.size(), preferAnimation, source);
        }
    }

    /**
     * J69: a new nickname and sex are saved and the profile tab shows the nickname; a picture from
     * the gallery becomes the avatar.
     */
    @Test
    @Config(shadows = FileImageDecoder.class)
    public void editProfile() throws Exception {
        PersonalDataActivity data = open(R.id.rl_info, PersonalDataActivity.class);
        waitFor(data, "13800138000");
        data.findViewById(R.id.ed_name).performClick();
        confirm("王小明");
        waitFor(data, "王小明");
        data.findViewById(R.id.rl_sex).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_female).performClick();
        waitFor(data, "女");
        assertEquals("王小明", user("10001").get("nickname").getAsString());
        assertEquals(1, user("10001").get("sex").getAsInt());
        waitFor(main, "王小明");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        data.findViewById(R.id.ll_head).performClick();
        waitUntil(() -> true);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_album).performClick();
        waitUntil(() -> true);
        Intent gallery = shadowOf(data).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = new File(context().getFilesDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "png", picture);
        shadowOf(data).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitUntil(() -> user("10001").get("imageUrl").getAsString().contains("photo_"));
    }

    /** J70: logging out confirmed clears the stored user and push tags and goes back to login. */
    @Test
    public void logOut() {
        JPushInterface.setTags(context(), 0, Collections.singleton("10001"));
        PersonalDataActivity data = open(R.id.rl_info, PersonalDataActivity.class);
        data.findViewById(R.id.btn_logout).performClick();
        confirm(null);
        waitUntil(() -> Hawk.get("action_key_login_user") == null);
        next(data, LoginActivity.class);
        assertTrue(context().getSharedPreferences("jpush_tags", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /**
     * J71: the people I share with (a device of theirs removed in the details) and the people who
     * share with me (removed as a whole).
     */
    @Test
    public void manageSharing() {
        MineDeviceShareActivity share = open(R.id.tv_device_share, MineDeviceShareActivity.class);
        waitFor(share, "13900139000");
        View row = share.findViewById(R.id.tv_name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        MineDeviceShareDetailsActivity details = next(share, MineDeviceShareDetailsActivity.class);
        waitFor(details, "爸爸的手表");
        details.findViewById(R.id.delete).performClick();
        confirm(null);
        waitUntil(() -> "[]".equals(shares(0)));
        waitFor(share, share.getString(R.string.share_error_02));

        share.findViewById(R.id.accept).performClick();
        waitFor(share, share.getString(R.string.device_share_accept_hint));
        share.findViewById(R.id.delete).performClick();
        confirm(null);
        waitUntil(() -> "[]".equals(shares(1)));
        assertEquals(share.getString(R.string.toast_01), ShadowToast.getTextOfLatestToast());
    }

    /** Picks a time in the settings' picker opened from the row. */
    private static void pickTime(View row, int hour, int minute) {
        row.performClick();
        waitUntil(() -> true);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) content.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(hour);
        ((NumberPicker) wheels.getChildAt(1)).setValue(minute);
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        waitUntil(() -> true);
    }

    /**
     * J72: quiet mode and a do-not-disturb period are saved, on the backend and where notifications
     * read them; clearing the cache empties it.
     */
    @Test
    public void systemSettings() throws Exception {
        SystemSettingActivity settings = open(R.id.tv_system_setting, SystemSettingActivity.class);
        waitUntil(() -> Hawk.get("quiet") != null);
        touch(settings.findViewById(R.id.swich_quiet));
        waitUntil(() -> Boolean.TRUE.equals(Hawk.get("quiet")));
        touch(settings.findViewById(R.id.swich_nodisturb));
        // the stored period shows and is saved as the switch turns on
        waitUntil(() -> Boolean.TRUE.equals(Hawk.get("noDisturb")));
        assertTrue(screenText(settings).contains("勿扰时段22:00-07:00"));
        pickTime(settings.findViewById(R.id.start_time_layout), 21, 30);
        pickTime(settings.findViewById(R.id.end_time_layout), 6, 45);
        waitUntil(() -> "06:45".equals(Hawk.get("gmtEnd")));
        assertEquals("21:30", Hawk.get("gmtStart"));
        assertEquals(Boolean.TRUE, Hawk.get("noDisturb"));
        JsonObject saved = user("10001").getAsJsonObject("setting");
        assertEquals("{\"noDisturb\":true,\"quiet\":true,\"gmtStart\":\"21:30\",\"gmtEnd\":\"06:45\"}", saved.toString());
        assertTrue(screenText(settings).contains("勿扰时段21:30-06:45"));

        File junk = new File(settings.getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        settings.findViewById(R.id.tv_clear_up).performClick();
        confirm(null);
        assertFalse(junk.exists());
        assertEquals("0K", settings.<TextView>findViewById(R.id.tv_clear_up).getText().toString());
    }

    /**
     * J73, J5: About shows this version, finds the backend's newer one and downloads it; the privacy
     * link opens.
     */
    @Test
    public void aboutUpdate() {
        AboutActivity about = open(R.id.tv_about, AboutActivity.class);
        assertTrue(screenText(about).contains("V1.0.300"));
        about.findViewById(R.id.tv_version).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View update = dialog.getWindow().getDecorView().findViewWithTag("update");
        update.performClick();
        waitUntil(() -> {
            Intent install = shadowOf(about).peekNextStartedActivity();
            return install != null && Intent.ACTION_VIEW.equals(install.getAction());
        });
        File apk = new File(shadowOf(about).getNextStartedActivity().getData().getPath());
        assertTrue(apk.getName(), apk.getName().equals("oldman-1.0.400.apk") && apk.length() > 0);

        about.findViewById(R.id.tv_about).performClick();
        next(about, WebViewActivity.class);
    }

    /** Opens the cancellation screen from About, through its confirmation. */
    private CancelAccountActivity cancelScreen() {
        AboutActivity about = open(R.id.tv_about, AboutActivity.class);
        about.findViewById(R.id.cancel).performClick();
        confirm(null);
        CancelAccountActivity cancel = next(about, CancelAccountActivity.class);
        waitFor(cancel, PHONE);
        return cancel;
    }

    /** J74: the account cancelled with the SMS code sent to its phone is gone, and login shows. */
    @Test
    public void cancelAccount() {
        CancelAccountActivity cancel = cancelScreen();
        cancel.findViewById(R.id.ck_send).performClick();
        waitUntil(() -> backend.lastSmsCode(PHONE) != null);
        cancel.<EditText>findViewById(R.id.et_login_password).setText(backend.lastSmsCode(PHONE));
        cancel.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> Hawk.get("action_key_login_user") == null);
        assertNull(user("10001"));
        next(cancel, LoginActivity.class);
    }

    /** J75: the FAQ row opens the screen with its questions. */
    @Test
    public void commonProblems() {
        CommonProblemActivity faq = open(R.id.tv_problem, CommonProblemActivity.class);
        assertTrue(screenText(faq).contains(faq.getString(R.string.text_common_problem)));
    }

    /** J69: a nickname with other than letters, digits and Chinese characters is refused unsent. */
    @Test
    public void nicknameWithSymbolsRefused() {
        PersonalDataActivity data = open(R.id.rl_info, PersonalDataActivity.class);
        data.findViewById(R.id.ed_name).performClick();
        confirm("小王!");
        assertEquals(data.getString(R.string.mine_name), ShadowToast.getTextOfLatestToast());
        assertEquals("小王", user("10001").get("nickname").getAsString());
    }

    /** J73: a backend version no newer than this install's only says so, with no storage mounted. */
    @Test
    public void sameVersionIsUpToDate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        synchronized (backend) {
            backend.state().getAsJsonObject("version").addProperty("versionNo", "10300");
        }
        AboutActivity about = open(R.id.tv_about, AboutActivity.class);
        about.findViewById(R.id.tv_version).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(about.getString(R.string.mine_new), ShadowToast.getTextOfLatestToast());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.getWindow().getDecorView().findViewWithTag("update"));
        }
    }

    /** J74: a wrong SMS code keeps the account and the screen. */
    @Test
    public void wrongCodeKeepsAccount() {
        CancelAccountActivity cancel = cancelScreen();
        cancel.findViewById(R.id.ck_send).performClick();
        waitUntil(() -> backend.lastSmsCode(PHONE) != null);
        String wrong = backend.lastSmsCode(PHONE).startsWith("1") ? "200000" : "100000";
        cancel.<EditText>findViewById(R.id.et_login_password).setText(wrong);
        cancel.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertTrue(user("10001") != null && Hawk.get("action_key_login_user") != null);
    }

    /**
     * J72: a notification goes on the silent channel inside the do-not-disturb period or in quiet
     * mode, and with sound otherwise, as the settings screen stores them.
     */
    @Test
    public void notificationsFollowSettings() throws Exception {
        assertEquals("id_un_voice_com.fennovel.oldman", channelAfter(true, -2, 2, false));
        assertEquals("id_voice_com.fennovel.oldman", channelAfter(true, 2, 4, false));
        assertEquals("id_un_voice_com.fennovel.oldman", channelAfter(true, 2, 4, true));
        assertEquals("id_voice_com.fennovel.oldman", channelAfter(false, -2, 2, false));
    }

    /** The channel of a notification posted with these settings (period in minutes from now). */
    private static String channelAfter(boolean noDisturb, int start, int end, boolean quiet) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Hawk.put("noDisturb", noDisturb);
        Hawk.put("gmtStart", format.format(new Date(System.currentTimeMillis() + start * 60_000L)));
        Hawk.put("gmtEnd", format.format(new Date(System.currentTimeMillis() + end * 60_000L)));
        Hawk.put("quiet", quiet);
        NotificationUtil.getInstance(context()).showNotification(9, "title", "text", true, null, null);
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(9).getChannelId();
    }
}
