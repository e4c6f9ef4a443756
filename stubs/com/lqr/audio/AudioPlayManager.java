// Stand-in for LQRAudioRecord (com.lqr.audio, unserved): plays one audio Uri at a time through
// android.media.MediaPlayer, telling the listener of start, stop and completion.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer mMediaPlayer;
    private IAudioPlayListener mPlayListener;
    private Uri mUriPlaying;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, Uri audioUri, IAudioPlayListener playListener) {
        if (context == null || audioUri == null) {
            return;
        }
        stopPlay();
        mPlayListener = playListener;
        mUriPlaying = audioUri;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnCompletionListener(mp -> {
            Uri uri = mUriPlaying;
            IAudioPlayListener listener = mPlayListener;
            reset();
            if (listener != null) {
                listener.onComplete(uri);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stopPlay();
            return true;
        });
        try {
            player.setDataSource(context.getApplicationContext(), audioUri);
            player.prepare();
            player.start();
        } catch (Exception e) {
            stopPlay();
            return;
        }
        if (mPlayListener != null) {
            mPlayListener.onStart(audioUri);
        }
    }

    public Uri getPlayingUri() {
        return mUriPlaying;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void stopPlay() {
        Uri uri = mUriPlaying;
        IAudioPlayListener listener = mPlayListener;
        boolean wasPlaying = mMediaPlayer != null;
        reset();
        if (wasPlaying && listener != null) {
            listener.onStop(uri);
        }
    }

    private void reset() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPlayListener = null;
        mUriPlaying = null;
    }
}
