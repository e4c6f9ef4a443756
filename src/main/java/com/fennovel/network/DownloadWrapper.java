package com.fennovel.network;

import com.liulishuo.okdownload.StatusUtil;

import java.io.File;

/**
 * 下载任务的包装类
 *
 */
public class DownloadWrapper {

    private com.liulishuo.okdownload.g task;

    public DownloadWrapper(String url, File parentPath) {
        // The default file name is System.currentTimeMillis() as a decimal string, so wrappers
        // made in the same millisecond under one parentPath share a name.
        this(url, parentPath, System.currentTimeMillis() + "");
    }

    public DownloadWrapper(String url, File parentPath, String filename) {
        task = new com.liulishuo.okdownload.g.a(url, parentPath)
                     .a(filename)
                     .b(16)
                     .c(true)
                     .a();
    }

    public boolean isCompleted() {
        return StatusUtil.b(task).equals(StatusUtil.Status.COMPLETED);
    }

    public void cancel() {
        task.z();
    }

    public float getProgress() {
        com.liulishuo.okdownload.core.a.b info = StatusUtil.e(task);
        // Returns 0 when there is no info or info.i() is 0, so the float division never sees a
        // zero divisor.
        if (info == null) {
            return 0f;
        } else {
            if (info.i() == 0) {
                return 0f;
            }

            // For example, 300 over 1200 gives 0.25.
            return info.h() / (float) info.i();
        }
    }

    // ==================== for setter and getter ====================
    public com.liulishuo.okdownload.g getTask() {
        return task;
    }

    public void setListener(DownloadProgressListener listener) {
        task.a(listener);
    }
}
