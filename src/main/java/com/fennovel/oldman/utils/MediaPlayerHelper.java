/*
 * Keeps one shared MediaPlayer that plays a looping video URL onto a given Surface. play reuses
 * the player by stopping and resetting it, or creates one on first use. release frees the player
 * and clears the field, so the next play starts with a new one.
 */
package com.fennovel.oldman.utils;

import android.app.Application;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

public class MediaPlayerHelper {

    private static MediaPlayerHelper instance;
    private Application application;
    private MediaPlayer mediaPlayer;

    private MediaPlayerHelper(Application application) {
        this.application = application;
    }

    /**
     * Double-checked lazy singleton; the Application passed on later calls is ignored.
     */
    public static MediaPlayerHelper getInstance(Application application) {
        if (instance == null) {
            synchronized (MediaPlayerHelper.class) {
                if (instance == null) {
                    instance = new MediaPlayerHelper(application);
                }
            }
        }
        return instance;
    }


    /**
     * 播放视频
     */
    public void play(Surface surface, String url) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(url);
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // reset returns the player to its idle state, the only state in which
                // setDataSource is accepted.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
            }

            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            // Preparation runs in the background; playback starts from the prepared callback
            // registered below rather than here.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //当装载流媒体完毕的时候回调
                    //开始播放视频
                    mp.start();
                }
            });
        } catch (Exception e) {
            // Failures, including a bad URL, are only logged; the caller gets no signal.
            Log.e("MediaPlayerHelper", "play failed for url: " + url, e);
        }
    }

    public void release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

}
