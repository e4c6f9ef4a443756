/*
 * Posts app notifications whose sound follows stored do-not-disturb and quiet settings. On API 26
 * and later, the singleton's constructor creates two high-importance channels: one with a bundled
 * ringtone, lights and vibration, and one that is fully silent. Each post calls shouldNotify,
 * which reads the Hawk store, picks the channel and also rewrites soundEnabled, so that flag
 * decides the pre-channel sound settings applied right after. Callers go through showNotification,
 * which hands off to postNotification.
 */
package com.fennovel.oldman.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.fennovel.oldman.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class NotificationUtil {

    public static final String TAG = "NotificationUtil";
    private final NotificationManager notificationManager;
    /**
     * Overwritten by shouldNotify on each post, so a value from setSoundEnabled lasts only until
     * the next notification.
     */
    private boolean soundEnabled = true;

    private Context context;

    /**
     * Channel ids are fixed; once a channel exists the platform keeps its sound and vibration, so
     * changes to the settings below reach only installs where the channel is new.
     */
    private static final String voiceChannelId = "id_voice_com.fennovel.oldman";
    private static final String voiceChannelName = "name_voice_com.fennovel.oldman";
    private static final String quietChannelId = "id_un_voice_com.fennovel.oldman";
    private static final String quietChannelName = "name_un_voice_com.fennovel.oldman";


    private static NotificationUtil instance;

    private NotificationUtil(Context context) {
        // Holds the application context, so the singleton does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An android.resource URI that points at the bundled raw sound by its resource id.
            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.llamadaentrada);

            NotificationChannel voiceChannel = new NotificationChannel(voiceChannelId, voiceChannelName, NotificationManager.IMPORTANCE_HIGH);
            voiceChannel.enableLights(true);
            voiceChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            voiceChannel.enableVibration(true);
            voiceChannel.setLightColor(Color.RED);
            voiceChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationManager.createNotificationChannel(voiceChannel);

            NotificationChannel quietChannel = new NotificationChannel(quietChannelId, quietChannelName, NotificationManager.IMPORTANCE_HIGH);
            quietChannel.enableLights(false);
            quietChannel.enableVibration(false);
            quietChannel.setSound(null, null);
            notificationManager.createNotificationChannel(quietChannel);

        }
    }

    /**
     * Double-checked lazy singleton; only the first caller's context is used.
     */
    public static final NotificationUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationUtil.class) {
                if (instance == null) {
                    instance = new NotificationUtil(context);
                }
            }
        }
        return instance;
    }


    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void showNotification(int notificationId,
                                 String title, String parsedContent,
                                 boolean autoCannel, Uri ringTone, PendingIntent contentIntent) {
        // Below API 11 the call does nothing.
        if (Build.VERSION.SDK_INT >= 11) {
            postNotification(notificationId,
                    title, parsedContent,
                    autoCannel, ringTone, contentIntent);
        }
    }

    @TargetApi(16)
    private void postNotification(int notificationId,
                                  String title, String parsedContent,
                                  boolean autoCannel, Uri ringTone, PendingIntent contentIntent) {


        NotificationCompat.Builder builder;
            // shouldNotify must run here, before the Tone block, because it sets soundEnabled as a
            // side effect.
            builder = new NotificationCompat.Builder(context, shouldNotify() ? voiceChannelId : quietChannelId);

        builder.setContentIntent(contentIntent);

        // Ticker
        builder.setTicker(!TextUtils.isEmpty(title) ? title : context.getResources().getString(R.string.app_name));

        // Title
        builder.setContentTitle(TextUtils.isEmpty(title)
                ? context.getResources().getString(R.string.app_name) : title);

        // Content
        builder.setContentText(parsedContent);

        // AutoCannel
        builder.setAutoCancel(autoCannel);


        //setSmallIcon
        builder.setSmallIcon( R.mipmap.logo_launcher_round);

        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_launcher_round));

        // Tone
        if (soundEnabled) {
            // DEFAULT_ALL adds the default sound, vibration and lights; a given ring tone replaces
            // the default sound. From API 26 the channel's own settings take precedence.
            builder.setDefaults(ringTone != null
                    ? Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS
                    : Notification.DEFAULT_ALL);
            if (ringTone != null) {
                builder.setSound(ringTone);
            }
        }

        // Send the notification.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // build() is used from API 16; older levels fall back to getNotification().
            notificationManager.notify(notificationId, builder.build());
        } else {
            notificationManager.notify(notificationId, builder.getNotification());
        }
    }

    private boolean shouldNotify() {
        // No stored noDisturb value means sound is on and the voice channel is used.
        if (Hawk.get("noDisturb")==null){
            soundEnabled = true;
            return true;
        }

        if ((Boolean) Hawk.get("noDisturb")) {//开启

            Calendar mCalendar = Calendar.getInstance();
            // HOUR runs from 0 to 11; adding 12 for PM (AM_PM 1) gives the 24-hour hour, so 3 PM
            // becomes 15.
            int hour = mCalendar.get(Calendar.HOUR);
            int minute = mCalendar.get(Calendar.MINUTE);
            int ampm = mCalendar.get(Calendar.AM_PM);
            if (ampm == 1) {
                hour = hour + 12;
            }
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            Date now = null;
            try {
                // Parses "H:m" text, so 9:05 arrives as "9:5", which the HH:mm pattern still reads
                // as 09:05; gmtStart and gmtEnd must hold text in the same form.
                now = df.parse(hour + ":" + minute);
                Date mStartTime = df.parse((String) Hawk.get("gmtStart"));
                Date mEndTime = df.parse((String) Hawk.get("gmtEnd"));
                boolean mIsBeforeTime = true;
                // A window like 12:00 to 14:00 covers the times strictly between its ends; one
                // that wraps midnight, like 22:00 to 07:00, covers times after 22:00 or before
                // 07:00. The endpoints fall outside, and equal start and end times cover every
                // minute except that one.
                if (mStartTime.before(mEndTime)) {
                    mIsBeforeTime = now.after(mStartTime) && now.before(mEndTime);
                } else {
                    mIsBeforeTime = now.after(mStartTime) || (now.before(mStartTime) && now.before(mEndTime));
                }
                if (mIsBeforeTime) {//免打扰时段
                    soundEnabled = false;
                    return false;
                }
                // Outside the window the stored quiet flag still silences notifications; it is
                // unboxed, so it must be present.
                if ((Boolean) Hawk.get("quiet")) {
                    soundEnabled = false;
                    return false;
                }
                soundEnabled = true;
                if ((Boolean) Hawk.get("quiet")) {
                    soundEnabled = false;
                    return false;
                }
                return true;
            } catch (ParseException e) {
                e.printStackTrace();
                soundEnabled = true;

                return true;
            }
        }

        // With do-not-disturb off, only the quiet flag decides.
        if ((Boolean) Hawk.get("quiet")) {
            soundEnabled = false;
            return false;
        }
        soundEnabled = true;
        return true;
    }
}
