// Stand-in for the JPush service's delivery of custom messages (no push service runs on the host).
// The run hands a message in here; it reaches the app as JPush delivers it: a MESSAGE_RECEIVED
// broadcast to the receivers the app's manifest registers for it, and only while the installation
// is subscribed to the tag the message is addressed to.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public final class CustomMessageDelivery {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private CustomMessageDelivery() {
    }

    /**
     * Sends one custom message. tag null addresses every installation.
     *
     * @param extras the message's key/value extras as a JSON object text, or null
     * @return whether the message was sent, false when this installation lacks the tag
     */
    public static boolean deliver(Context context, String tag, String title, String message, String extras) {
        if (tag != null && !JPushInterface.tags(context).contains(tag)) {
            return false;
        }
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        if (extras != null) {
            intent.putExtra(EXTRA_EXTRA, extras);
        }
        context.sendBroadcast(intent);
        return true;
    }
}
