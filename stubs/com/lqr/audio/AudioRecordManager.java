// Stand-in for LQRAudioRecord (com.lqr.audio, unserved): there is no microphone here. A recording
// runs from startRecord to stopRecord (or the maximum length) and writes a real AMR-NB file of
// that length holding silence (NO_DATA frames), then hands it to the listener's onFinish with its
// length in seconds; under one second it is dropped as too short.
package com.lqr.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class AudioRecordManager {

    private static final int FRAMES_PER_SECOND = 50;
    private static final byte NO_DATA_FRAME = 0x7C;
    private static AudioRecordManager mInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener mAudioRecordListener;
    private String mAudioSavePath;
    private int mMaxDuration = 60;
    private long mStartTime = -1;

    private final Runnable mTimeout = this::stopRecord;

    private AudioRecordManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AudioRecordManager(context);
        }
        return mInstance;
    }

    public void setAudioSavePath(String path) {
        mAudioSavePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        mAudioRecordListener = listener;
    }

    public void setMaxVoiceDuration(int seconds) {
        mMaxDuration = seconds;
    }

    public boolean isRecording() {
        return mStartTime >= 0;
    }

    public void startRecord() {
        if (isRecording()) {
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.postDelayed(mTimeout, mMaxDuration * 1000L);
        if (mAudioRecordListener != null) {
            mAudioRecordListener.initTipView();
            mAudioRecordListener.setRecordingTipView();
            mAudioRecordListener.onStartRecord();
            mAudioRecordListener.onAudioDBChanged(0);
        }
    }

    public void continueRecord() {
        if (isRecording() && mAudioRecordListener != null) {
            mAudioRecordListener.setRecordingTipView();
        }
    }

    /** Ends the recording and hands over the file. */
    public void stopRecord() {
        if (!isRecording()) {
            return;
        }
        mHandler.removeCallbacks(mTimeout);
        long millis = Math.min(SystemClock.elapsedRealtime() - mStartTime, mMaxDuration * 1000L);
        mStartTime = -1;
        IAudioRecordListener listener = mAudioRecordListener;
        if (millis < 1000) {
            if (listener != null) {
                listener.setAudioShortTipView();
                listener.destroyTipView();
            }
            return;
        }
        File file;
        try {
            file = writeSilence(millis);
        } catch (IOException e) {
            if (listener != null) {
                listener.destroyTipView();
            }
            return;
        }
        if (listener != null) {
            listener.destroyTipView();
            listener.onFinish(Uri.fromFile(file), (int) (millis / 1000));
        }
    }

    /** Drops a running recording. */
    public void destroyRecord() {
        mHandler.removeCallbacks(mTimeout);
        if (!isRecording()) {
            return;
        }
        mStartTime = -1;
        if (mAudioRecordListener != null) {
            mAudioRecordListener.onRecordCancel();
            mAudioRecordListener.destroyTipView();
        }
    }

    private File writeSilence(long millis) throws IOException {
        File dir = mAudioSavePath != null ? new File(mAudioSavePath) : mContext.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + ".voice");
        byte[] frames = new byte[(int) (millis * FRAMES_PER_SECOND / 1000)];
        Arrays.fill(frames, NO_DATA_FRAME);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            out.write(frames);
        }
        return file;
    }
}
