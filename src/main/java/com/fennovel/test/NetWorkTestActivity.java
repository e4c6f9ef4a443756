/*
 * Test screen for the network module, opened through ARouter at the path in its annotation. On
 * creation it binds two buttons and a text view and asks for storage read and write permission.
 * The first button posts a phone-code request through the test ApiClient and shows the reply's
 * string form. The second builds a DownloadWrapper aimed at the app's cache directory, with a
 * listener that logs progress as a percentage.
 */
package com.fennovel.test;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovel.network.DownloadProgressListener;
import com.fennovel.network.DownloadWrapper;
import com.fennovel.network.ApiSubscriber;
import com.fennovel.network.R;
import com.liulishuo.okdownload.DownloadTask;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/network/test/NetWorkTestActivity")
public class NetWorkTestActivity extends AppCompatActivity implements View.OnClickListener {


    Button startButton;
    Button downloadButton;
    TextView responseText;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_test);
        startButton = findViewById(R.id.btn);
        startButton.setOnClickListener(this);
        downloadButton = findViewById(R.id.btn2);
        downloadButton.setOnClickListener(this);
        responseText = findViewById(R.id.responseStr);

        // The request only prompts the user for storage access; the subscriber takes no action on
        // the answer.
        new RxPermissions(Objects.requireNonNull(this)).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {

                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the clicked view's id picks the action.
        if (view.getId() == startButton.getId()) {
            // observeOn moves the subscriber's callbacks to the main thread, so onNext may safely
            // write to responseText.
            ApiClient.getInstance()
                    .getService()
                    .requestPhoneCode("13800138000")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            responseText.setText(o.toString());
                        }

                        @Override
                        public void onApiError(int code, String errorMsg) {
                            super.onApiError(code, errorMsg);
                        }
                    });
        } else if (view.getId() == downloadButton.getId()) {
            File file = getDownloadDir(this);
            DownloadWrapper wrapper = new DownloadWrapper("https://cdn.llscdn.com/yy/files/xs8qmxn8-lls-LLS-5.8-800-20171207-111607.apk", file, "abc");
            wrapper.setListener(new DownloadProgressListener() {
                @Override
                public void onProgressFraction(DownloadTask task, float fraction) {
                    // fraction runs from 0 to 1 and the int cast truncates, so a fraction of 0.456
                    // logs as 45.
                    int process = (int) (fraction * 100);
                    Log.e("MainActivity", "速度：" + process);
                }
            });


        }
    }

    /**
     * 得到下载的目录
     */
    private File getDownloadDir(Context context) {
        // The external cache can be null when shared storage is unavailable, so the internal cache
        // directory is used instead.
        File file = context.getExternalCacheDir();
        if (file == null) {
            return context.getCacheDir();
        }
        return file;
    }
}
