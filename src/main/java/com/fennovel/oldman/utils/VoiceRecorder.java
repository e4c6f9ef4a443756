package com.fennovel.oldman.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lqr.audio.AudioRecordManager;
import com.lqr.audio.IAudioRecordListener;

import java.io.File;

/**
 * Hold-to-talk recorder of the chat, recording through AudioRecordManager into the cache folder
 * "voice". While it records, the callback gets the last volume and the elapsed milliseconds every
 * 200 ms; at the end it gets the length in milliseconds and the file (no file, null, when the
 * recording was too short to keep). A cancelled recording reports nothing.
 */
public class VoiceRecorder implements IAudioRecordListener {

    private static final long VOLUME_INTERVAL_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable volumeTicker = this::reportVolume;
    private AudioRecordManager recordManager;
    private RecordCallback callback;
    private long startTime = -1;
    private double lastDb;

    public void setRecordCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void startRecording(Activity activity) {
        recordManager = AudioRecordManager.getInstance(activity);
        File dir = new File(activity.getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        recordManager.setAudioSavePath(dir.getAbsolutePath());
        // The manager is shared with the voice-remind screen, so the listener is set on each start.
        recordManager.setAudioRecordListener(this);
        recordManager.startRecord();
    }

    public void stopRecording() {
        if (recordManager != null) {
            recordManager.stopRecord();
        }
    }

    public void cancelRecording() {
        if (recordManager != null) {
            recordManager.destroyRecord();
        }
    }

    private long elapsed() {
        return startTime < 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }

    private void reportVolume() {
        if (callback != null) {
            callback.onVolumeChanged(lastDb, elapsed());
        }
        handler.postDelayed(volumeTicker, VOLUME_INTERVAL_MS);
    }

    private void finish(String path) {
        handler.removeCallbacks(volumeTicker);
        long duration = elapsed();
        startTime = -1;
        if (callback != null) {
            callback.onRecordFinished(duration, path);
        }
    }

    @Override
    public void onStartRecord() {
        startTime = SystemClock.elapsedRealtime();
        lastDb = 0;
        if (callback != null) {
            callback.onRecordStart();
        }
        handler.removeCallbacks(volumeTicker);
        handler.postDelayed(volumeTicker, VOLUME_INTERVAL_MS);
    }

    @Override
    public void onAudioDBChanged(int db) {
        lastDb = db;
    }

    @Override
    public void setAudioShortTipView() {
        finish(null);
    }

    @Override
    public void onFinish(Uri audioPath, int duration) {
        finish(audioPath.getPath());
    }

    @Override
    public void onRecordCancel() {
        handler.removeCallbacks(volumeTicker);
        startTime = -1;
    }

    /**
     * Comes at every end of a recording, also when the file could not be written.
     */
    @Override
    public void destroyTipView() {
        handler.removeCallbacks(volumeTicker);
    }

    @Override
    public void initTipView() {
    }

    @Override
    public void setRecordingTipView() {
    }

    @Override
    public void setCancelTipView() {
    }

    @Override
    public void setTimeoutTipView(int counter) {
    }

    public interface RecordCallback {
        void onRecordStart();

        /**
         * @param db      the last volume the recorder measured
         * @param elapsed milliseconds since the start
         */
        void onVolumeChanged(double db, long elapsed);

        /**
         * @param duration milliseconds recorded
         * @param path     the recorded file, or null when the recording was too short to keep
         */
        void onRecordFinished(long duration, String path);
    }
}
