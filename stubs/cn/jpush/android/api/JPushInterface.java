// Stand-in for the JPush Android SDK's JPushInterface (cn.jpush.android.api), which no served
// registry holds. There is no push service on the host: the tags this installation subscribes to
// are kept in a SharedPreferences file, where CustomMessageDelivery reads them.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class JPushInterface {
    private static final String PREFS = "jpush_tags";
    private static final String KEY_TAGS = "tags";

    private JPushInterface() {
    }

    /** Replaces the subscribed tags. The sequence only pairs a call with its result; none is sent. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove(KEY_TAGS).apply();
    }

    /** The tags now subscribed. */
    static Set<String> tags(Context context) {
        return Collections.unmodifiableSet(
                prefs(context).getStringSet(KEY_TAGS, Collections.<String>emptySet()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
