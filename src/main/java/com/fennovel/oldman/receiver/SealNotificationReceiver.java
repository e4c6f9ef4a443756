/*
 * Receives RongCloud push notification callbacks and only logs their arrival and clicks.
 */
package com.fennovel.oldman.receiver;

import android.content.Context;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.e("receiver","收到融云通知");
        // Returning false leaves the default handling to the Rong push SDK.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.e("receiver","点击融云通知");
        return false;
    }
}
