package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.fennovel.common.widget.refreshrecyclerview.XRecyclerView;
import com.fennovel.oldman.message.MessageSettingActivity;
import com.fennovel.oldman.message.MsgRemindActivity;
import com.fennovel.oldman.message.NoticeMessageActivity;
import com.fennovel.oldman.message.WarnMessageActivity;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.more.MoreActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The messages tab and its screens. */
public class MessageTest extends AppTestCase {

    /**
     * J50: the alarms entry shows the newest alarm with a badge; its list groups by day, a tap on an
     * unread alarm marks it read, and "all read" marks the rest.
     */
    @Test
    public void alarmMessagesMarkedRead() {
        MainActivity main = messagesTab("王建国发出了SOS求救");
        assertEquals(View.VISIBLE, main.findViewById(R.id.badgeWarm).getVisibility());
        main.findViewById(R.id.warmLay).performClick();
        WarnMessageActivity warn = next(main, WarnMessageActivity.class);
        waitUntil(() -> find(warn, "血压计电量低于20%，请及时充电") != null);
        assertTrue(screenText(warn).contains("今天"));
        assertEquals(2, unreadDots(warn));

        tap(warn, "血压计电量低于20%，请及时充电");
        waitUntil(() -> unreadDots(warn) == 1);
        tap(warn, warn.getString(R.string.all_red));
        waitUntil(() -> unreadDots(warn) == 0);
        assertTrue(readBy(1, "alarms", 0).contains("10001"));
        assertTrue(readBy(0, "alarms", 2).contains("10001"));
    }

    /** J51: the notices entry shows the newest notice and opens the notice list. */
    @Test
    public void noticesListed() {
        MainActivity main = messagesTab("春节服务安排");
        main.findViewById(R.id.actionLay).performClick();
        NoticeMessageActivity notices = next(main, NoticeMessageActivity.class);
        waitUntil(() -> find(notices, "客服时间调整") != null);
        assertTrue(screenText(notices).contains(notices.getString(R.string.message_notice)));
    }

    /**
     * J52: reminders load a page at a time by cursor as the list comes to rest at its end; a tap marks
     * one read.
     */
    @Test
    public void remindersPagedAndMarkedRead() {
        synchronized (backend) {
            JsonArray reminders = device(0).getAsJsonArray("reminders");
            for (int i = 0; i < 10; i++) {
                JsonObject m = reminders.get(1).getAsJsonObject().deepCopy();
                m.addProperty("id", "p" + i);
                m.addProperty("content", "较早的提醒" + i);
                m.addProperty("time", String.format("2020-01-%02d 08:00:00", i + 1));
                reminders.add(m);
            }
        }
        MainActivity main = messagesTab("女儿修改了SOS号码");
        main.findViewById(R.id.msgLay).performClick();
        MsgRemindActivity remind = next(main, MsgRemindActivity.class);
        waitUntil(() -> find(remind, "女儿修改了SOS号码") != null);
        XRecyclerView list = remind.findViewById(R.id.x_recycler_view);
        assertEquals(10, list.getRealItemCount());

        list.scrollToPosition(9);
        waitUntil(() -> true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> list.getRealItemCount() == 12);

        list.scrollToPosition(0);
        waitUntil(() -> true);
        tap(remind, "女儿修改了SOS号码");
        waitUntil(() -> readBy(0, "reminders", 0).contains("10001"));
    }

    /** J53: a device's message settings, reached from the home grid's "more"; a toggle is sent to the device. */
    @Test
    public void messageSettingToggled() {
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> find(main, "更多") != null);
        tap(main, "更多");
        MoreActivity more = next(main, MoreActivity.class);
        XRecyclerView entries = more.findViewById(R.id.x_recycler_view);
        waitUntil(() -> entries.getRealItemCount() > 0);
        entries.scrollToPosition(entries.getRealItemCount() - 1);
        waitUntil(() -> find(more, "消息设置") != null);
        tap(more, "消息设置");
        MessageSettingActivity settings = next(more, MessageSettingActivity.class);
        waitUntil(() -> find(settings, "关机提醒") != null);
        Switch toggle = ((View) find(settings, "关机提醒").getParent()).findViewById(R.id.check);
        toggle.setPressed(true);
        toggle.performClick();
        waitUntil(() -> settings.getString(R.string.toast_04).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        synchronized (backend) {
            assertEquals(1, device(0).getAsJsonArray("messageSettings").get(3).getAsJsonObject().get("status").getAsInt());
        }
    }

    /** Signs in, starts the app and opens the messages tab, waiting for its summary to show text. */
    private MainActivity messagesTab(String shown) {
        signIn(PHONE);
        MainActivity main = launch().get();
        main.findViewById(R.id.tab_message).performClick();
        waitUntil(() -> screenText(main).contains(shown));
        return main;
    }

    private JsonObject device(int index) {
        return backend.state().getAsJsonArray("devices").get(index).getAsJsonObject();
    }

    /** Who read item i of that kind of a device, as the stand-in keeps it. */
    private String readBy(int device, String kind, int i) {
        synchronized (backend) {
            return String.valueOf(device(device).getAsJsonArray(kind).get(i).getAsJsonObject().get("readBy"));
        }
    }

    /** Visible unread dots on the screen. */
    private static int unreadDots(Activity activity) {
        return count(activity.getWindow().getDecorView());
    }

    private static int count(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int n = view.getId() == R.id.red ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

}
