/*
 * Wraps a single okdownload DownloadTask that saves one URL into a given directory. setListener
 * enqueues the task, so it is the call that starts the download. isCompleted and getProgress read
 * the task's state through StatusUtil rather than from any listener.
 */
package com.fennovel.network;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

import java.io.File;

/**
 * 下载任务的包装类
 *
 */
public class DownloadWrapper {

    private DownloadTask task;

    public DownloadWrapper(String url, File parentPath) {
        // With no filename given, the current time in milliseconds is used, so two wrappers
        // created in the same millisecond for the same directory share a file name.
        this(url, parentPath, System.currentTimeMillis() + "");
    }

    public DownloadWrapper(String url, File parentPath, String filename) {
        // Progress callbacks arrive at most every 16 ms, and a task whose file is already complete
        // finishes at once instead of downloading again.
        task = new DownloadTask.Builder(url, parentPath)
                     .setFilename(filename)
                     .setMinIntervalMillisCallbackProcess(16)
                     .setPassIfAlreadyCompleted(true)
                     .build();
    }

    public boolean isCompleted() {
        return StatusUtil.getStatus(task).equals(StatusUtil.Status.COMPLETED);
    }

    public void cancel() {
        task.cancel();
    }

    public float getProgress() {
        BreakpointInfo info = StatusUtil.getCurrentInfo(task);
        // Returns 0 when there is no info or info.getTotalLength() is 0, so the float division never sees a
        // zero divisor.
        if (info == null) {
            return 0f;
        } else {
            if (info.getTotalLength() == 0) {
                return 0f;
            }

            // For example, 512 of 2048 bytes gives 0.25.
            return info.getTotalOffset() / (float) info.getTotalLength();
        }
    }

    // ==================== for setter and getter ====================
    public DownloadTask getTask() {
        return task;
    }

    public void setListener(DownloadProgressListener listener) {
        // Enqueues the task on okdownload's queue with this listener, and the download runs
        // asynchronously from there.
        task.enqueue(listener);
    }
}
