/*
 * Receives JPush broadcasts and logs each action. For custom messages it parses the JSON extra and
 * branches on its "type" field. Depending on the type, handlePushMessage posts RxBus events,
 * stores data through FlowStore, MessageStore or SharedPreferences, and shows notifications whose
 * PendingIntents open a matching activity. The logged-in user is read from Hawk under
 * "action_key_login_user". A type "12" push from another installation deletes that entry, clears
 * the JPush tags and shows a blocking dialog that leads to LoginActivity. dumpExtras only builds a
 * string for the log.
 */
package com.fennovel.oldman.receiver;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.store.FlowStore;
import com.fennovel.oldman.store.MessageConverter;
import com.fennovel.oldman.store.MessageStore;
import com.fennovel.oldman.event.ExtraRecord;
import com.fennovel.oldman.event.LegacyRecord;
import com.fennovel.oldman.event.MessageDetail;
import com.fennovel.oldman.event.NamedSize;
import com.fennovel.oldman.event.ReserveRecord;
import com.fennovel.oldman.event.SlotRecord;
import com.fennovel.oldman.event.TokenRecord;
import com.fennovel.oldman.chat.ChatActivity;
import com.fennovel.oldman.entity.ChatOffMsg;
import com.fennovel.oldman.entity.FlowBean;
import com.fennovel.oldman.entity.MessageInfo;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.health.ApplyRecordActivity;
import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.map.LocationActivity;
import com.fennovel.oldman.message.MsgRemindActivity;
import com.fennovel.oldman.message.WarnMessageActivity;
import com.fennovel.oldman.more.RemotelyPhotoActivity;
import com.fennovel.oldman.utils.AppHelper;
import com.fennovel.oldman.utils.InstallationId;
import com.fennovel.oldman.utils.NotificationUtil;
import com.fennovel.oldman.utils.TextViewUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Does all of its work synchronously inside onReceive, which for a BroadcastReceiver runs on the
 * main thread, so each branch below should stay short.
 */
public class MyPushMessageReceiver extends BroadcastReceiver {
    public static final String TAG = "MyReceiver";
    /**
     * Notification ids passed to NotificationUtil, one per kind: alarm 1, photo 2, apply 3 and
     * remind 4. Chat notifications do not use these; they use the hashCode of the group id, so
     * each chat group gets its own id.
     */
    public int alarmNotifyId = 1;
    public int photoNotifyId = 2;
    public int applyNotifyId = 3;
    public int remindNotifyId = 4;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // dumpExtras runs before the action is checked, so the extras of every broadcast are
        // formatted for the log, including registration and connection changes.
        Log.e(TAG, "--[MyReceiver]onReceive--" + intent.getAction() + ",extras:" + dumpExtras(bundle));

        // Only MESSAGE_RECEIVED leads on to app logic; every other branch only writes to the log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.e(TAG, "--[MyReceiver] 接收Registration Id :" + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "--[MyReceiver] 接收到推送下来的自定义消息：" + bundle.getString("cn.jpush.android.MESSAGE"));
            handlePushMessage(bundle, context);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "----接收到推送下来的通知");
            // The notification id is read only to log it; notifications that JPush shows itself
            // get no further handling here.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            Log.e(TAG, "----接收到推送下来的通知ID：" + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Opening a JPush-displayed notification is only logged. Navigation for the app's own
            // notifications is carried by the PendingIntents built in handlePushMessage.
            Log.e(TAG, "----用户点击了通知");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.e(TAG, "--[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "--[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "--[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    // 处理推送消息
    private void handlePushMessage(Bundle bundle, Context context) {
        // Read once at the start and used by types 6, 8 and 12-related flows for the account id,
        // so those types assume a logged-in user is stored.
        UserData loginUser = (UserData) Hawk.get("action_key_login_user");
        String jsonExtra = bundle.getString("cn.jpush.android.EXTRA");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String title = bundle.getString("cn.jpush.android.TITLE");
        // Pushes without a JSON extra are ignored. The extra carries the type and the payload
        // fields, while MESSAGE and TITLE supply the notification text.
        if (!StringUtils.isEmpty(jsonExtra)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonExtra);
                // An empty object {} is skipped. If a key read below is missing, getString or
                // getInt throws JSONException, the outer catch prints it, and the rest of that
                // push is dropped.
                if (jsonObject.length() > 0) {
                    String type = jsonObject.getString("type");
                    if (type == null) return;
                    // Types are matched as strings. Android's JSONObject.getString coerces other
                    // values, so a numeric 2 in the JSON still matches "2".
                    switch (type) {
                        // 1设备状态推送，deviceCode，status
                        case "1"://设备状态推送
                            Log.e("收到推送-------------", "收到设备状态推送");
                            String deviceCode = jsonObject.getString("deviceCode");
                            String status = jsonObject.getString("status");
                            // status must be an integer string: "1" becomes 1. A non-numeric value
                            // throws NumberFormatException, which the catch below swallows, so no
                            // event is posted.
                            RxBus.post(new NamedSize(deviceCode, Integer.valueOf(status)));
                            break;
                        // 2告警推送
                        case "2":
                            Log.e("收到推送-------------", "收到告警推送");
                            String alarmId = jsonObject.getString("alarmId");
                            int alarmType = jsonObject.getInt("alarmType");

                            //alarmType 0 进入安全区域，1 离开安全区域，2 SOS
                            Intent intent = null;
                            Bundle bd = new Bundle();
                            // Alarm types 0, 1 and 2 open LocationActivity. The title and the
                            // alarm id go in twice: once as direct extras and once inside the
                            // nested "bd" Bundle. Any other alarm type opens WarnMessageActivity
                            // with a fixed title.
                            if (alarmType == 0 || alarmType == 1 || alarmType == 2) {
                                intent = new Intent(context, LocationActivity.class);
                                if (alarmType == 0) {
                                    bd.putString("title_name", "进入安全区域");
                                    intent.putExtra("title_name", "进入安全区域");
                                } else if (alarmType == 1) {
                                    bd.putString("title_name", "离开安全区域");
                                    intent.putExtra("title_name", "离开安全区域");
                                } else {
                                    bd.putString("title_name", context.getString(R.string.title_sos));
                                    intent.putExtra("title_name", context.getString(R.string.title_sos));
                                }
                                // NEW_TASK is needed because the activity is started from a
                                // non-Activity context. CLEAR_TOP finishes any activities above an
                                // existing instance.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("id", alarmId);
                                bd.putString("id", alarmId);
                                intent.putExtra("bd", bd);
                            } else {
                                intent = new Intent(context, WarnMessageActivity.class);
                                intent.putExtra("titleKey", "告警");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            intent.setAction("LocationActivity");
                            RxBus.post(new TokenRecord());

                            // Request code 0 with FLAG_UPDATE_CURRENT: a later alarm with an equal
                            // intent reuses this PendingIntent and replaces its extras, so tapping
                            // opens the newest alarm id.
                            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationUtil.getInstance(context).showNotification(alarmNotifyId, title, message, true, null, pIntent);
                            break;
                        // Announcement pushes are only logged.
                        case "3":
                            Log.e("收到推送-------------", "收到公告推送");

                            break;
                        case "4":
                            Log.e("收到推送-------------", "收到心率推送");
                            // Only posts an ExtraRecord event; no payload field is read.
                            RxBus.post(new ExtraRecord());

                            break;
                        case "5":
                            Log.e("收到推送-------------", "收到照片推送");
                            String photoDeviceCode = jsonObject.getString("deviceCode");
                            // Subscribers get the ReserveRecord event first. The device code is
                            // passed to RemotelyPhotoActivity under the "map_data" key.
                            RxBus.post(new ReserveRecord());

                            Intent intentPhoto = new Intent(context, RemotelyPhotoActivity.class);
                            intentPhoto.putExtra("map_data", photoDeviceCode);
                            intentPhoto.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            PendingIntent pIntentPhoto = PendingIntent.getActivity(context, 0, intentPhoto, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationUtil.getInstance(context).showNotification(photoNotifyId, title, message,
                                    true, null, pIntentPhoto);
                            break;
                        case "6":
                            Log.e("收到推送-------------", "收短信推送");
                            UserData smsUser = (UserData) Hawk.get("action_key_login_user");
                            String notiDeviceCode = jsonObject.getString("deviceCode");
                            String queryType = jsonObject.getString("queryType");
                            String phone1 = jsonObject.getString("phone");
                            String pushTime = jsonObject.getString("pushTime");
                            // Uses one preferences file per user and phone, named "<uid>_<phone>":
                            // uid "7" and phone "100" give "7_100". Each message is stored under
                            // its pushTime, so two pushes with the same pushTime overwrite each
                            // other.
                            SharedPreferences sharedPreferencesSms = context.getSharedPreferences(smsUser.uid + "_" + phone1, Context.MODE_PRIVATE);
                            SharedPreferences.Editor smsEditor = sharedPreferencesSms.edit();

                            smsEditor.putString(pushTime, message);
                            // commit writes synchronously, so the entry is on disk before the
                            // FlowBean below is saved and published.
                            smsEditor.commit();

                            // The same SMS also becomes a FlowBean that is saved in FlowStore and
                            // posted on RxBus. Its accountId comes from loginUser, while the file
                            // name above used smsUser; both are read from the same Hawk key.
                            FlowBean f = new FlowBean();
                            f.accountId = loginUser.uid;
                            f.deviceCode = notiDeviceCode;
                            f.phone = phone1;
                            f.time = pushTime;
                            f.type = queryType;
                            f.value = message;
                            FlowStore.getInstance().save(f);
                            RxBus.post(f);
                            break;
                        case "7":
                            // Types 7 and 10 both post a SlotRecord with no payload.
                            RxBus.post(new SlotRecord());
                            break;
                        case "8":
                            Log.e("收到推送-------------", "收微聊消息推送");
                            JSONObject record = jsonObject.getJSONObject("record");
                            String groupName = jsonObject.getString("groupName");
                            // The nested "record" object is mapped to a ChatOffMsg, converted to a
                            // MessageInfo and saved before the unread count is taken, so the count
                            // includes this message.
                            ChatOffMsg chatOffMsg = AppHelper.fillMessageFromJson(new ChatOffMsg(), record);
                            MessageInfo messageInfo = MessageConverter.getInstance().convert(chatOffMsg);
                            MessageStore.getInstance().save(messageInfo);
                            int num = (int) MessageStore.getInstance().countUnreadInGroup(messageInfo.getGroupId());
                            // With more than one unread message the text gets a count prefix: 3
                            // unread and "hi" give "[3条]hi". A single unread message leaves the
                            // text unchanged.
                            if (num > 1) {
                                message = "[" + num + "条]" + message;
                            }
                            MessageDetail detail = new MessageDetail();
                            detail.setMessage(messageInfo);
                            detail.body = message;
                            detail.title = title;
                            // The MessageDetail event carries the possibly prefixed body, so
                            // subscribers show the same text as the notification.
                            RxBus.post(detail);
                            Intent intentChat = new Intent(context, ChatActivity.class);
                            intentChat.putExtra("groupId", messageInfo.getGroupId());
                            intentChat.putExtra("userName", messageInfo.getName());
                            intentChat.putExtra("uId", loginUser.uid);
                            intentChat.putExtra("userHead", messageInfo.getHeader());
                            intentChat.putExtra("groupName", groupName);
                            intentChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The group id's hashCode is both the request code and the
                            // notification id. Each group therefore gets its own PendingIntent,
                            // and FLAG_UPDATE_CURRENT refreshes its extras when that group sends
                            // again.
                            PendingIntent pIntentChat = PendingIntent.getActivity(context, messageInfo.getGroupId().hashCode(), intentChat, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationUtil notificationUtil = NotificationUtil.getInstance(context);
                            // 聊天界面不在前台时才弹通知
                            if (!TextViewUtils.isActivityForeground(context, "com.fennovel.oldman.chat.ChatGroupListActivity") && !TextViewUtils.isActivityForeground
                                    (context, "com.fennovel.oldman.chat.ChatActivity")) {
                                Log.e("show", "shw");
                                notificationUtil.showNotification(messageInfo.getGroupId().hashCode(),
                                        groupName, message, true, null, pIntentChat);
                            }

                            break;
                        case "9":
                            Log.e("收到推送-------------", "收微聊状态推送");
                            String messageStatus = jsonObject.getString("status");
                            String messageId = jsonObject.getString("messageId");
                            // Maps the server status to a local send state: "0" gives 4, "1" gives
                            // 5, and "2" or any other string gives 3. An unknown string leaves -1
                            // after the first switch, and the default branch of the second switch
                            // also turns that into 3.
                            int statusCode = -1;
                            switch (messageStatus) {
                                case "0":
                                    statusCode = 0;
                                    break;
                                case "1":
                                    statusCode = 1;
                                    break;
                                case "2":
                                    statusCode = 2;
                                    break;
                            }
                            switch (statusCode) {
                                case 0:
                                    statusCode = 4;
                                    break;
                                case 1:
                                    statusCode = 5;
                                    break;
                                default:
                                    statusCode = 3;
                                    break;
                            }
                            // messageId selects the stored chat message whose send state changes.
                            MessageStore.getInstance().updateSendState(messageId, statusCode);
                            break;
                        case "10":
                            RxBus.post(new SlotRecord());
                            break;
                        case "11":
                            // 新的预约推送
                        Intent intentApply = new Intent(context,ApplyRecordActivity.class);
                        // Opens ApplyRecordActivity through the applyNotifyId notification, then
                        // posts a LegacyRecord event.
                        PendingIntent pIntentApply = PendingIntent.getActivity(context, 0, intentApply, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationUtil.getInstance(context).showNotification(applyNotifyId, title, message,
                                true, null, pIntentApply);

                            RxBus.post(new LegacyRecord());
                            break;

                        case "12":

                            // phoneUid is compared with this installation's id, and a mismatch is
                            // treated as a login on another device. In that case the stored user
                            // is removed, JPush tags are cleared with sequence 0, and the dialog
                            // is shown. When the ids match, nothing happens.
                            String phoneUid = jsonObject.getString("phoneUid");
                            // 账号在其他设备登录
                            if (!InstallationId.getInstallationId(context).equals(phoneUid)) {
                                Hawk.delete("action_key_login_user");
                                JPushInterface.cleanTags(context, 0);
                                showLoginErrorDialog(context, message);
                            }

                            break;
                        case "13":

                            // Reminder pushes open MsgRemindActivity, with no extras, through the
                            // remindNotifyId notification.
                            Intent intentRemind = new Intent(context,MsgRemindActivity.class);
                            PendingIntent pIntentRemind = PendingIntent.getActivity(context, 0, intentRemind, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationUtil.getInstance(context).showNotification(remindNotifyId, title, message,
                                    true, null, pIntentRemind);

                            break;
                        default:
                            break;
                    }

                }
            } catch (Exception e) {
                // Any failure in parsing, number conversion or storage is printed, and the push is
                // dropped without a retry.
                e.printStackTrace();
            }

        }
    }

    //显示消息内容
    private String dumpExtras(Bundle bundle) {
        // Builds a multi-line string for the log with one "key:...,value:..." line per extra. The
        // EXTRA JSON is expanded into one line per JSON key; if that JSON cannot be parsed, an
        // error is logged and it adds nothing.
        StringBuilder sb = new StringBuilder();

        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                Log.e(TAG, "----收到通知");
                // The typed getters match how these keys are stored: the notification id as an int
                // and the connection flag as a boolean. Every other key is read with getString,
                // which gives null for values that are not Strings.
                sb.append("\nkey:" + key + ",value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                Log.e(TAG, "----网络发生变化");
                sb.append("\nkey:" + key + ",value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                Log.e(TAG, "----This message has no Extra data");
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ",value:[" + myKey + "-" + json.optString(myKey) + "]");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ",value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Builds the dialog on ActivityUtils' top activity, because an AlertDialog needs an Activity
     * window, while the layout is inflated with the passed context. The push message becomes the
     * dialog's title text.
     */
    public static void showLoginErrorDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityUtils.getTopActivity());
        // Back presses and outside touches cannot close the dialog; only the confirm view leads
        // on.
        builder.setCancelable(false);
        View dialog = View.inflate(context, R.layout.dialog_login_status_error, null);
        TextView confirmTextView = dialog.findViewById(R.id.tv_confirm);
        TextView titleView = (TextView) dialog.findViewById(R.id.title);
        titleView.setText(message);
        builder.setView(dialog);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The listener is attached after show(). Tapping confirm dismisses the dialog and goes to
        // login.
        confirmTextView.setOnClickListener(v -> navigateToLogin(alertDialog, context, v));
    }

    private static void navigateToLogin(AlertDialog alertDialog, Context context, View v) {
        alertDialog.dismiss();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so LoginActivity starts as the only
        // activity and the logged-out session's back stack is gone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.startActivity(intent);
    }
}
