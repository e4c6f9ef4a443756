/*
 * Entry screen of the Wi-Fi setup flow, reading a device code from the launching intent and
 * offering two buttons. The first asks for coarse and fine location permission on Android 6.0 and
 * later, and once it is granted forwards the device code to WifiConfigActivity. The second opens
 * WifiHelpActivity.
 */
package com.fennovel.oldman.wifi;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.oldman.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Objects;

public class WifiActivity extends BaseActivity {
    private String deviceCode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.wifi_config_title);
        // deviceCode stays null when the intent has no "device_code" extra, and openWifiConfig
        // passes it on unchanged.
        deviceCode = getIntent().getStringExtra("device_code");
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        bindClick(R.id.tv_light, o -> {
            requestLocationPermission(o);
        });
        bindClick(R.id.tv_other, WifiActivity::openHelp);
    }


    private void requestLocationPermission(Object o) throws Exception{
        // Runtime permission prompts exist only from API 23. Older releases grant location at
        // install time, so the next screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(Objects.requireNonNull(this))
                    .request(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION)
                    .subscribe(this::onPermissionResult);
        } else {
            openWifiConfig();
        }
    }
    private void onPermissionResult(Boolean granted) throws Exception {
        // A denial ends the flow silently, leaving the user on this screen, where another tap asks
        // again.
        if (!granted) {
            return;
        }
        openWifiConfig();
    }
    private  static  void  openHelp(Object o) throws Exception {
        ActivityUtils.startActivity(WifiHelpActivity.class);
    }
    private void openWifiConfig() {
        Intent intent = new Intent(WifiActivity.this, WifiConfigActivity.class);
        intent.putExtra("device_code",deviceCode);
        ActivityUtils.startActivity(intent);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_wifi_config;
    }
}
