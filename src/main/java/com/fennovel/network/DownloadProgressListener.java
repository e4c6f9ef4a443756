package com.fennovel.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.liulishuo.okdownload.core.cause.EndCause;

import java.util.List;
import java.util.Map;

public class DownloadProgressListener extends com.liulishuo.okdownload.core.g.e {

    /**
     * Starts at 0 and is set only by the first overridden callback below.
     */
    private long totalBytes;

    @Override
    public void a(@NonNull com.liulishuo.okdownload.g task, @android.support.annotation.NonNull com.liulishuo.okdownload.core.a.b info, boolean fromBreakpoint, @android.support.annotation.NonNull com.liulishuo.okdownload.core.g.a.c.b model) {

        totalBytes = info.i();
    }

    @Override
    public void a(@NonNull com.liulishuo.okdownload.g task, long currentOffset, @android.support.annotation.NonNull com.liulishuo.okdownload.j blockInfo) {

        // Fraction is currentOffset over totalBytes in float, e.g. 512 of 2048 bytes gives 0.25.
        onProgressFraction(task, currentOffset / (float) totalBytes);
    }

    /**
     * 进度回调，fraction 为已下载字节占总字节的比例
     */
    public void onProgressFraction(com.liulishuo.okdownload.g task, float fraction) { }

    /**
     * The remaining callbacks are left empty; only progress is reported, through
     * onProgressFraction.
     */
    @Override
    public void a(@NonNull com.liulishuo.okdownload.g task) { }

    @Override
    public void a(@android.support.annotation.NonNull com.liulishuo.okdownload.g task, int blockIndex, com.liulishuo.okdownload.core.a.a resumeFailedCause, @android.support.annotation.NonNull com.liulishuo.okdownload.j info) { }

    @Override
    public void a(@android.support.annotation.NonNull com.liulishuo.okdownload.g task, int blockIndex, @android.support.annotation.NonNull Map<String, List<String>> requestHeaderFields) { }

    @Override
    public void a(@android.support.annotation.NonNull com.liulishuo.okdownload.g task, int blockIndex, int responseCode, @android.support.annotation.NonNull Map<String, List<String>> responseHeaderFields) { }

    @Override
    public void a(@android.support.annotation.NonNull com.liulishuo.okdownload.g task, int blockIndex, long contentLength, @android.support.annotation.NonNull com.liulishuo.okdownload.j info) { }

    @Override
    public void a(@android.support.annotation.NonNull com.liulishuo.okdownload.g task, @android.support.annotation.NonNull EndCause cause, @Nullable Exception realCause, @android.support.annotation.NonNull com.liulishuo.okdownload.j model) { }
}
