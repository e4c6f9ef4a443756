package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.more.RemotelyPhotoActivity;
import com.fennovel.oldman.store.MessageConverter;
import com.fennovel.oldman.store.MessageStore;
import com.fennovel.oldman.store.ObjectBoxHolder;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.CustomMessageDelivery;
import io.rong.push.notification.PushMessageReceiver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


/** Push messages: JPush's custom messages as the backend sends them (J76), RongCloud's receiver (J77). */
public class PushTest extends AppTestCase {

    private static final String WATCH = "865123040000011";
    private static final String GROUP = "g865123040000011";

    /** J76: the watch's remote photo comes as a push of type 5: a notification that opens the photos. */
    @Test
    public void photoPushNotifiesAndOpensPhotos() {
        signIn(PHONE);
        ApiManager.getInstance().getService().sendInstruction(WATCH, "REMOTE_PHOTO").blockingFirst();
        deliverPushes();
        waitUntil(() -> notification(2) != null);
        assertEquals("远程拍照已完成", notification(2).extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification(2).contentIntent).getSavedIntent();
        assertEquals(RemotelyPhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(WATCH, open.getStringExtra("map_data"));
    }

    /** J76: a family member's chat message (type 8) goes into the local store and is notified per group. */
    @Test
    public void chatPushIsStoredAndNotified() {
        assumeTrue("ObjectBox's native library does not load here", ObjectBoxHolder.getStore() != null);
        signIn("13900139000");
        Map<String, RequestBody> text = new HashMap<>();
        text.put("groupId", RequestBody.create(MediaType.parse("text/plain"), GROUP));
        text.put("content", RequestBody.create(MediaType.parse("text/plain"), "晚饭吃了吗"));
        ApiManager.getInstance().getService().sendMessage(text).blockingFirst();
        signIn(PHONE);
        MessageStore.instance = null;
        MessageConverter.instance = null;
        deliverPushes();
        waitUntil(() -> notification(GROUP.hashCode()) != null);
        assertEquals("晚饭吃了吗", MessageStore.getInstance().findLatestByGroup(GROUP).getContent());
        assertEquals("王建国的家庭群 晚饭吃了吗", notification(GROUP.hashCode()).extras.getString(Notification.EXTRA_TITLE)
                + " " + notification(GROUP.hashCode()).extras.getString(Notification.EXTRA_TEXT));
    }

    /** J76: a login on another phone reaches this one as type 12: the session ends and the dialog leads to login. */
    @Test
    public void loginElsewherePushShowsDialog() {
        String uid = signIn(PHONE).uid;
        MainActivity main = launch().get();
        waitUntil(() -> screenText(main).contains("王建国"));
        backend.signIn(PHONE, "another-phone");
        deliverPushes();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录", dialog.<TextView>findViewById(R.id.title).getText().toString());
        assertNull(Hawk.get("action_key_login_user"));
        assertFalse("tags cleared", CustomMessageDelivery.deliver(context(), "user_" + uid, "", "", "{}"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        next(main, LoginActivity.class);
    }

    /** J77: RongCloud's arrival and click broadcasts reach the receiver the manifest registers. */
    @Test
    public void rongPushReachesReceiver() {
        for (String action : new String[]{PushMessageReceiver.ACTION_ARRIVED, PushMessageReceiver.ACTION_CLICKED}) {
            context().sendBroadcast(new Intent(action).setPackage(context().getPackageName()));
        }
        waitUntil(() -> ShadowLog.getLogsForTag("receiver").size() == 2);
        assertEquals("收到融云通知", ShadowLog.getLogsForTag("receiver").get(0).msg);
        assertEquals("点击融云通知", ShadowLog.getLogsForTag("receiver").get(1).msg);
    }

    // ---- helpers ----

    private static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) context().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }
}
