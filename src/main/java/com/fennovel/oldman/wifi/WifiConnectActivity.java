/*
 * Runs device Wi-Fi provisioning through WifiConfigManager with the network name, password and
 * device id passed in, while showing a spinning image and a percentage counter. startWifiConfig
 * starts the progress display, then the configuration. The manager callback, or an exception from
 * startConfig, switches to the success or failure panel, and both panels stop the spinner and
 * dispose the counter. Retry resets the panels and starts again, finish returns to MainActivity,
 * and onDestroy stops configuration and the counter. All of these share the disposable field set
 * by startProgress.
 */
package com.fennovel.oldman.wifi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.module.MainActivity;
import com.calrovia.wificonfig.LSWifiConfig;
import com.calrovia.wificonfig.LSWifiConfigCode;
import com.calrovia.wificonfig.WifiConfigManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WifiConnectActivity extends BaseActivity {
    @BindView(R.id.tv_processValue)
    TextView tv_processValue;
    @BindView(R.id.lin_connect)
    LinearLayout lin_connect;
    @BindView(R.id.rl_success)
    RelativeLayout rl_success;
    @BindView(R.id.rl_fail)
    RelativeLayout rl_fail;
    @BindView(R.id.img_process)
    ImageView img_process;
    private String wifiId;
    private String deviceCode;
    private String wifiPsw;
    /**
     * Holds the handle of the current progress counter, replaced each time startProgress
     * subscribes. The result handlers and onDestroy dispose it.
     */
    private Disposable disposable;


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.wifi_try_connect);
        // The manager is a shared singleton, so these settings apply to every later startConfig
        // call, retries included.
        WifiConfigManager.getInstance().setSendMode(0);
        WifiConfigManager.getInstance().setTimeout(60);
        wifiPsw = getIntent().getStringExtra("wifiPsw");
        deviceCode = getIntent().getStringExtra("device_code");
        // wifiId holds the network name and deviceCode holds the device id, both sent by
        // WifiConfigActivity.
        wifiId = getIntent().getStringExtra("wifiId");
        startWifiConfig();
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Results go through showSuccess or showFailure, which post their work to the UI thread,
        // so the thread the callback arrives on does not matter.
        WifiConfigManager.getInstance().setCallback((lsWifiConfig, lsWifiConfigCode) -> {
            onConnectResult(lsWifiConfig, lsWifiConfigCode);
        });
        bindClick(R.id.bt_retry, o -> {
            retryConnect(o);
        });
        bindClick(R.id.tv_help, o -> {
            openHelp(o);
        });
        bindClick(R.id.bt_finish, o -> {
            goToMain(o);
        });
    }

    private void onConnectResult(LSWifiConfig lsWifiConfig, LSWifiConfigCode lsWifiConfigCode) {
        // Only Success leads to the success panel, and every other result code is shown as
        // failure.
        switch (lsWifiConfigCode) {
            case Success:
                showSuccess();
                break;
            default:
                showFailure();
                break;
        }
    }

    private void retryConnect(Object o) throws Exception {
        // The connecting panel is restored before restarting, because both result handlers hid it.
        lin_connect.setVisibility(View.VISIBLE);
        rl_fail.setVisibility(View.GONE);
        rl_success.setVisibility(View.GONE);
        startWifiConfig();
    }

    private static void openHelp(Object o) throws Exception {
        ActivityUtils.startActivity(WifiHelpActivity.class);
    }

    private void goToMain(Object o) throws Exception {
        Intent intent = new Intent(WifiConnectActivity.this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the
        // task, closing the Wi-Fi screens on the way back.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity(intent);
    }

    private void startWifiConfig() {
        // Progress starts first so the counter and spinner already exist when an immediate
        // startConfig failure makes showFailure dispose them.
        startProgress();
        try {
            // If this throws, the failure panel replaces the progress instead of a crash.
            WifiConfigManager.getInstance().startConfig(this, wifiId, wifiPsw, deviceCode);
        } catch (Exception e) {
            e.printStackTrace();
            showFailure();
        }
    }

    private void showSuccess() {
        runOnUiThread(() -> {
            showSuccessUi();
        });
    }

    private void showSuccessUi() {
        img_process.clearAnimation();
        // Disposing the counter freezes the percentage label at its last value.
        disposable.dispose();
        lin_connect.setVisibility(View.GONE);
        rl_fail.setVisibility(View.GONE);
        rl_success.setVisibility(View.VISIBLE);
    }

    private void showFailure() {
        runOnUiThread(() -> {
            showFailureUi();
        });
    }

    private void showFailureUi() {
        img_process.clearAnimation();
        disposable.dispose();
        lin_connect.setVisibility(View.GONE);
        rl_fail.setVisibility(View.VISIBLE);
        rl_success.setVisibility(View.GONE);
    }


    protected void startProgress() {
        startRotateAnimation();
        // intervalRange(1, 99, 0, 300 ms) emits 1 through 99, the first at once and then one every
        // 300 ms. The label therefore reaches 99% after 98 × 300 = 29.4 s and stays there, never
        // showing 100%.
        Observable.intervalRange(1, 99, 0, 300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeping the subscription lets the result handlers and onDestroy cancel
                        // the counter.
                        disposable = d;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        tv_processValue.setText(aLong + "%");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void startRotateAnimation() {
        // Rotates a full turn about the image centre every 3000 ms at constant speed, repeating
        // until clearAnimation stops it.
        Animation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true); //设置保持动画最后的状态
        anim.setDuration(3000); //设置动画时间
        anim.setRepeatCount(Animation.INFINITE); //设置动画循环次数
        anim.setInterpolator(new LinearInterpolator());
        anim.setDetachWallpaper(true);
        img_process.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopConfig ends any provisioning still running when the screen is closed.
        WifiConfigManager.getInstance().stopConfig();
        // Disposing here stops the counter from writing to the label after the screen is gone.
        disposable.dispose();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_wifi_connect;
    }
}
