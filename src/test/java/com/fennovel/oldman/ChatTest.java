package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.fennovel.oldman.chat.ChatActivity;
import com.fennovel.oldman.chat.ChatGroupListActivity;
import com.fennovel.oldman.chat.ChatSettingActivity;
import com.fennovel.oldman.entity.MessageInfo;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.more.MoreActivity;
import com.fennovel.oldman.store.ChatGroupStore;
import com.fennovel.oldman.store.MembersStore;
import com.fennovel.oldman.store.MessageConverter;
import com.fennovel.oldman.store.MessageStore;
import com.fennovel.oldman.store.ObjectBoxHolder;
import com.fennovel.oldman.voice.VoiceDetailActivity;
import com.fennovel.oldman.voice.VoiceListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.AudioRecordManager;
import com.weigan.loopview.LoopView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The family chat (J48) and the watch's voice reminders (J49), from the home tab of the app's
 * start. The home tab and the chat keep messages in the ObjectBox store, whose native library
 * loads on x86-64 only: elsewhere these tests are skipped.
 */
public class ChatTest extends AppTestCase {

    @Before
    public void freshStore() {
        assumeTrue("ObjectBox native library unavailable", ObjectBoxHolder.getStore() != null);
        // The stores are singletons of the first account and store they met; each test has a new app.
        MessageStore.instance = null;
        ChatGroupStore.instance = null;
        MembersStore.instance = null;
        MessageConverter.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * J48: the backlog comes into the store; the group list opens the chat, which sends a text and
     * a held-down voice clip, downloads and plays the watch's voice clip, and renames the group in
     * its settings.
     */
    @Test
    public void familyChatSendsTextAndVoicePlaysVoiceAndRenames() {
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> find(main, "微聊") != null && MessageStore.getInstance().countUnread() == 3);
        tap(main, "微聊");
        ChatGroupListActivity groups = next(main, ChatGroupListActivity.class);
        waitUntil(() -> screenText(groups).contains("王建国的家庭群"));
        tap(groups, "王建国的家庭群");
        ChatActivity chat = next(groups, ChatActivity.class);
        assertTrue(screenText(chat).contains("今天去公园散步了"));
        assertEquals(0, MessageStore.getInstance().countUnread());

        ((EditText) chat.findViewById(R.id.edit_text)).setText("晚上回家吃饭");
        chat.findViewById(R.id.emotion_send).performClick();
        waitUntil(() -> messages().size() == 4);
        assertEquals("晚上回家吃饭", messages().get(3).getAsJsonObject().get("content").getAsString());

        chat.findViewById(R.id.emotion_voice).performClick();
        View talk = chat.findViewById(R.id.voice_text);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil(() -> messages().size() == 5);
        JsonObject voice = messages().get(4).getAsJsonObject();
        assertEquals(3, voice.get("messageType").getAsInt());
        assertEquals(2, voice.get("duration").getAsInt());

        // The watch's clip (second in the list) is fetched, played and kept as heard.
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        list.scrollToPosition(1);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chat_item_layout_content).performClick();
        waitUntil(() -> AudioPlayManager.getInstance().getPlayingUri() != null);
        assertTrue(AudioPlayManager.getInstance().getPlayingUri().getPath().endsWith("/yxbvoice/c3.amr"));
        MessageInfo heard = MessageStore.getInstance().findByGroup("g865123040000011").get(1);
        assertEquals("c3", heard.getId());
        assertTrue(heard.getVoiceRead());

        chat.findViewById(R.id.tv_right_text).performClick();
        ChatSettingActivity setting = next(chat, ChatSettingActivity.class);
        waitUntil(() -> screenText(setting).contains("王建国的家庭群") && screenText(setting).contains("小李"));
        setting.findViewById(R.id.group_name_lay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("幸福一家");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "幸福一家".equals(((TextView) chat.findViewById(R.id.title)).getText().toString()));
        assertEquals("幸福一家", device().getAsJsonObject("chat").get("groupName").getAsString());
    }

    /** J48: a voice clip the server no longer has ends its download with a notice and no dialog left. */
    @Test
    public void missingVoiceClipIsReported() {
        JsonObject clip = messages().get(2).getAsJsonObject();
        clip.addProperty("content", clip.get("content").getAsString().replace("files/c3.amr", "nofile/gone.amr"));
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> find(main, "微聊") != null);
        tap(main, "微聊");
        ChatGroupListActivity groups = next(main, ChatGroupListActivity.class);
        waitUntil(() -> screenText(groups).contains("王建国的家庭群"));
        tap(groups, "王建国的家庭群");
        ChatActivity chat = next(groups, ChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chat_item_layout_content).performClick();
        waitUntil(() -> "语音下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * J49: from More, a reminder is recorded, named, timed and given repeat days; a row's switch
     * turns its reminder off and its swipe button deletes it.
     */
    @Test
    public void voiceReminderIsRecordedTimedSwitchedAndDeleted() {
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> find(main, "更多") != null);
        tap(main, "更多");
        MoreActivity more = next(main, MoreActivity.class);
        waitUntil(() -> find(more, "语音提醒") != null);
        tap(more, "语音提醒");
        ActivityController<VoiceListActivity> listController = nextController(more, VoiceListActivity.class);
        VoiceListActivity list = listController.get();
        waitUntil(() -> screenText(list).contains("12:30 吃药"));

        tap(list, "添加");
        VoiceDetailActivity detail = next(list, VoiceDetailActivity.class);
        // The voice icon takes one tap in 500 ms (real time): one starts, the next stops recording.
        detail.findViewById(R.id.voice).performClick();
        waitUntil(() -> AudioRecordManager.getInstance(detail).isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sleep(600);
        detail.findViewById(R.id.voice).performClick();
        waitUntil(() -> detail.findViewById(R.id.bt_confirm).isEnabled());
        detail.findViewById(R.id.titleLay).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.content)).setText("散步");
        name.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> true);
        ((LoopView) detail.findViewById(R.id.loopViewH)).setInitPosition(8);
        ((LoopView) detail.findViewById(R.id.loopViewM)).setInitPosition(5);
        detail.findViewById(R.id.repitLay).performClick();
        waitUntil(() -> true);
        Dialog days = ShadowDialog.getLatestDialog();
        days.findViewById(R.id.first).performClick();
        days.findViewById(R.id.three).performClick();
        days.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "周一 周三".equals(((TextView) detail.findViewById(R.id.repit)).getText().toString()));
        detail.findViewById(R.id.bt_confirm).performClick();
        waitUntil(detail::isFinishing);
        JsonObject added = reminds().get(1).getAsJsonObject();
        assertEquals("散步 08:05 1,3 1", added.get("title").getAsString() + " " + added.get("remindTime").getAsString()
                + " " + added.get("week").getAsString() + " " + added.get("remindStatus").getAsString());
        assertTrue(added.get("voiceURL").getAsString().contains("/files/"));

        listController.pause().resume();
        waitUntil(() -> screenText(list).contains("08:05 散步"));
        Switch on = row(list, 0).findViewById(R.id.swich_nodisturb);
        on.setPressed(true);
        on.performClick();
        waitUntil(() -> reminds().get(0).getAsJsonObject().get("remindStatus").getAsInt() == 0);

        row(list, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> reminds().size() == 1);
        assertEquals("散步", reminds().get(0).getAsJsonObject().get("title").getAsString());
        waitUntil(() -> !screenText(list).contains("吃药"));
        assertFalse(screenText(list).contains("12:30"));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject device() {
        return backend.state().getAsJsonArray("devices").get(0).getAsJsonObject();
    }

    private JsonArray messages() {
        return device().getAsJsonObject("chat").getAsJsonArray("messages");
    }

    private JsonArray reminds() {
        return device().getAsJsonArray("voiceReminds");
    }

    /** The item view of a row of the (pull-to-refresh) list, which has a header before the rows. */
    private static View row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.swich_nodisturb) != null && index-- == 0) {
                return child;
            }
        }
        throw new AssertionError("no row " + index);
    }

    private static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(org.robolectric.Robolectric.buildActivity(type, intent));
    }

}
