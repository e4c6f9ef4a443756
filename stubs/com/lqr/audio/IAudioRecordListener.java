// Stand-in for LQRAudioRecord (com.lqr.audio, unserved): what the recorder tells the app while it
// records; onFinish hands over the recorded file and its length in seconds.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioRecordListener {

    void initTipView();

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    /** The recording was dropped before it finished. */
    void onRecordCancel();

    void onStartRecord();

    void setTimeoutTipView(int counter);

    void onAudioDBChanged(int db);

    void onFinish(Uri audioPath, int duration);
}
