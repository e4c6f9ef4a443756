// Stand-in for update-app (com.vector.update_app, unserved): checks for a new version through the
// app's HttpManager and the app's UpdateCallback; its dialog shows the new version and log, and
// its update button downloads the APK through the same HttpManager (progress on the button) and
// then asks the system to install it.
package com.vector.update_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {

    public static final String TAG_UPDATE = "update";
    public static final String TAG_CLOSE = "close";

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final boolean mIsPost;
    private final int mTopPic;
    private final int mThemeColor;
    private final String mTargetPath;
    private final ExceptionHandler mExceptionHandler;
    private final IUpdateDialogFragmentListener mDialogListener;
    private UpdateAppBean mUpdateApp;
    private Dialog mDialog;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mIsPost = builder.isPost;
        mTopPic = builder.topPic;
        mThemeColor = builder.themeColor;
        mTargetPath = builder.targetPath;
        mExceptionHandler = builder.exceptionHandler;
        mDialogListener = builder.dialogListener;
    }

    /** Asks the HttpManager for the update info and hands the answer to the callback's steps. */
    public void checkNewApp(final UpdateCallback callback) {
        if (mActivity == null || mHttpManager == null || TextUtils.isEmpty(mUpdateUrl)) {
            return;
        }
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    mUpdateApp = callback.parseJson(result);
                    if (mUpdateApp != null && mUpdateApp.isUpdate()) {
                        callback.hasNewApp(mUpdateApp, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("没有新版本");
                    }
                } catch (Exception e) {
                    handle(e);
                    callback.noNewApp(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (mIsPost) {
            mHttpManager.asyncPost(mUpdateUrl, new HashMap<String, String>(), answer);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, new HashMap<String, String>(), answer);
        }
    }

    private void handle(Exception e) {
        if (mExceptionHandler != null) {
            mExceptionHandler.onException(e);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /** Shows the update dialog for the version found by the check. */
    public void showDialogFragment() {
        if (mUpdateApp == null || mActivity.isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (mTopPic != 0) {
            ImageView top = new ImageView(mActivity);
            top.setImageResource(mTopPic);
            top.setAdjustViewBounds(true);
            content.addView(top);
        }
        TextView title = new TextView(mActivity);
        title.setText("v" + mUpdateApp.getNewVersion());
        content.addView(title);
        TextView log = new TextView(mActivity);
        log.setText(mUpdateApp.getUpdateLog());
        content.addView(log);
        final Button update = new Button(mActivity);
        update.setText("升级");
        update.setTag(TAG_UPDATE);
        update.setTextColor(Color.WHITE);
        update.setBackgroundColor(mThemeColor);
        update.setOnClickListener(v -> download(update));
        content.addView(update, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!mUpdateApp.isConstraint()) {
            Button close = new Button(mActivity);
            close.setText("取消");
            close.setTag(TAG_CLOSE);
            close.setOnClickListener(v -> mDialog.cancel());
            content.addView(close);
            mDialog.setOnCancelListener(d -> {
                if (mDialogListener != null) {
                    mDialogListener.onUpdateNotifyDialogCancel(mUpdateApp);
                }
            });
        }
        mDialog.setCancelable(!mUpdateApp.isConstraint());
        mDialog.setContentView(content);
        mDialog.show();
    }

    private void download(final Button button) {
        String url = mUpdateApp.getApkFileUrl();
        String fileName = url == null ? "app.apk" : url.substring(url.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(fileName) || fileName.contains("?")) {
            fileName = "app.apk";
        }
        String path = mTargetPath;
        if (TextUtils.isEmpty(path)) {
            File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
            path = dir.getAbsolutePath();
        }
        new File(path).mkdirs();
        mHttpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                button.setEnabled(false);
                button.setText("0%");
            }

            @Override
            public void onProgress(float progress, long total) {
                button.setText(Math.round(progress * 100) + "%");
            }

            @Override
            public void onError(String error) {
                button.setEnabled(true);
                button.setText(error);
            }

            @Override
            public void onResponse(File file) {
                button.setEnabled(true);
                button.setText("安装");
                button.setOnClickListener(v -> install(file));
                if (!mUpdateApp.isConstraint()) {
                    mDialog.dismiss();
                }
                install(file);
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
            handle(e);
        }
    }

    public static class Builder {

        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean isPost;
        private int topPic;
        private int themeColor = Color.rgb(0xe9, 0x4b, 0x4b);
        private String targetPath;
        private ExceptionHandler exceptionHandler;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setPost(boolean isPost) {
            this.isPost = isPost;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
