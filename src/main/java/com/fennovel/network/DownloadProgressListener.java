/*
 * Reduces okdownload's speed-aware listener to a single progress-fraction callback. infoReady
 * records the total length of the download, and each progress event divides the current offset by
 * that length and passes the result to onProgressFraction. Every other callback is left empty, so
 * a subclass only needs to override onProgressFraction.
 */
package com.fennovel.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

public class DownloadProgressListener extends DownloadListener4WithSpeed {

    /**
     * Holds 0 until infoReady runs, and stays 0 when the reported length is 0.
     */
    private long totalBytes;

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {

        totalBytes = info.getTotalLength();
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {

        // For example, 2560 of 10240 bytes gives 0.25. When the total is not positive the fraction
        // is 0 rather than a division by zero.
        onProgressFraction(task, totalBytes > 0 ? currentOffset / (float) totalBytes : 0f);
    }

    /**
     * 进度回调，fraction 为已下载字节占总字节的比例
     */
    public void onProgressFraction(DownloadTask task, float fraction) { }

    /**
     * The remaining callbacks are deliberately empty, so all progress information flows through
     * onProgressFraction.
     */
    @Override
    public void taskStart(@NonNull DownloadTask task) { }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) { }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) { }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) { }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) { }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) { }
}
