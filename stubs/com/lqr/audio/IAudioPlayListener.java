// Stand-in for LQRAudioRecord (com.lqr.audio, unserved): told when playback starts, is stopped
// and completes.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioPlayListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
