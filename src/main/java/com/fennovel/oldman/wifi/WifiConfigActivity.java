/*
 * Collects the Wi-Fi network name and password for a device and hands them to WifiConnectActivity.
 * On creation it reads the device code and asks the server, through ApiManager, for a device id.
 * Each resume refills the network name from the phone's current connection, or shows the tv_online
 * view when no name is found. Submitting needs the server's device id, a non-empty name and a
 * non-empty password, and passes the device id on under the "device_code" key.
 */
package com.fennovel.oldman.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class WifiConfigActivity extends BaseActivity {
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.ed_psw)
    EditText ed_psw;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.img_eye)
    ImageView img_eye;
    /**
     * deviceCode comes from the launching intent. deviceId is filled asynchronously by
     * requestDeviceId and stays null until the server answers with a non-null value.
     */
    private String deviceCode;
    private String deviceId;
    @Override
    protected void onResume() {
        super.onResume();
        // The name is re-read on every resume, so returning from the system Wi-Fi settings opened
        // by openWifiSettings picks up a newly joined network.
        String wifiName = getCurrentWifiName();
        // An empty name and any name containing "unknown" both count as no connection. In that
        // case tv_id keeps whatever text it already had.
        if(StringUtils.isEmpty(wifiName)||wifiName.contains("unknown")){
            tv_online.setVisibility(View.VISIBLE);
        }else{
            tv_id.setText(wifiName);
            tv_online.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the SSID of the current connection without quotes. If several configured networks
     * match the current networkId, the last one wins. If none match, the original value is kept,
     * so "\"HomeNet\"" from getSSID() becomes HomeNet.
     */
    private String getCurrentWifiName() {
        //wifi名称
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        int networkId = connectionInfo.getNetworkId();
        String SSID = connectionInfo.getSSID();
        // fall back to the configured network with the current network id
        if (SSID.isEmpty() || SSID.contains("unknown")) {
            List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
            if (configurations == null) {
                // getConfiguredNetworks can return null, and then the unresolved name is returned
                // stripped of quotes.
                return SSID.replace("\"", "");
            }
            for (WifiConfiguration config : configurations) {
                if (config.networkId == networkId) {
                    SSID = config.SSID;
                }
            }
        }
        // Removing every double quote turns a quoted SSID into the plain name shown in tv_id and
        // later sent on with the password.
        return SSID.replace("\"", "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.wifi_config_title);
        // The password starts masked, matching the initial false value of passwordVisible that
        // togglePasswordVisibility relies on.
        ed_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        deviceCode = getIntent().getStringExtra("device_code");
        // Runs once per creation. submitConfig refuses to continue until this request has stored a
        // device id.
        requestDeviceId();
    }
    private void requestDeviceId() {
        ApiManager.getInstance().getService()
                .getWifiDeviceId(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object value) {
                        // The response value is cast straight to String. A null value leaves any
                        // earlier deviceId untouched.
                        saveDeviceId((String)value);
                    }
                    public void saveDeviceId(String responseData) {
                        if(responseData!=null){
                            deviceId=responseData;
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) {
                        // Failures without a message are silent. deviceId stays unset, so a later
                        // submit shows the wifi_defind_id toast.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }
    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        bindClick(R.id.img_eye, o -> {
            togglePasswordVisibility(o);
        });
        bindClick(R.id.userOther, o -> {
            openWifiSettings(o);
        });

        bindClick(R.id.config, o -> {
            submitConfig(o);
        });
    }
    /**
     * Tracks whether the password is shown in plain text. Each tap flips it together with the eye
     * icon and the input type.
     */
    private boolean passwordVisible;
    private void togglePasswordVisibility(Object o) throws Exception{
        if (passwordVisible) {
            img_eye.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_wifi_eye_close));
            passwordVisible = false;
            ed_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            img_eye.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_wifi_eye_open));
            passwordVisible = true;
            ed_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
    private  void  openWifiSettings(Object o) throws Exception{
        // Opens the system Wi-Fi settings by action string, and onResume refreshes the name when
        // the user returns.
        startActivity( new Intent("android.settings.WIFI_SETTINGS"));
    }
    private void submitConfig(Object o) throws Exception{
        // The checks run in order: device id, then network name, then password. The first one that
        // fails shows its toast and stops.
        if (!StringUtils.isEmpty(deviceId)) {
            // The name is taken from tv_id, so it is whatever onResume last displayed, not a fresh
            // query.
            String wifiSSID = tv_id.getText().toString();
            String wifiPwd = ed_psw.getText().toString();
            if (StringUtils.isEmpty(wifiSSID)) {
                ToastUtils.show(getString(R.string.wifi_please_connect));
                return;
            }
            if (StringUtils.isEmpty(wifiPwd)) {
                ToastUtils.show(getString(R.string.wifi_psw_emty));
                return;
            }
          Intent intent = new Intent(this, WifiConnectActivity.class);
            intent.putExtra("wifiId",wifiSSID);
            // The server's device id, not the incoming device code, travels on under the
            // "device_code" key.
            intent.putExtra("device_code",deviceId);
            intent.putExtra("wifiPsw",wifiPwd);
            startActivity(intent);
        } else {
            ToastUtils.show(getString(R.string.wifi_defind_id));
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_wificonfig;
    }
}
