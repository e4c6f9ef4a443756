/*
 * Edits a device's SMS alert settings: one phone number plus SOS and low-battery switches.
 * initData reads the device code and loads the saved settings into the views. The number can be
 * typed in or picked from TelNumberListActivity, whose result fills the call field. Confirm sends
 * the number and both switch states, and the screen closes after the save succeeds.
 */
package com.fennovel.oldman.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.SmsBean;
import com.fennovel.oldman.entity.TelBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.tel.TelNumberListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MsgActivity extends BaseActivity {


  /**
   * Holds the alert phone number and is also the click target that opens the number picker.
   */
  @BindView(R.id.call)
  TextView call;
  @BindView(R.id.sos)
  Switch sos;
  @BindView(R.id.low)
  Switch low;

  /**
   * Sent as the device key in both the load request and the save request.
   */
  private String deviceCode;
  private String deviceId;

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_msg;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setTitle(R.string.msg_title);
    deviceId = getIntent().getStringExtra("id");
    deviceCode = getIntent().getStringExtra("device_code");
    // loadSmsSettings loads the current settings for deviceCode.
    loadSmsSettings();
  }

  @Override
  protected void initEvents(Bundle savedInstanceState) {

  }

  /**
   * 通讯录列表界面
   */
  @OnClick(R.id.call)
  protected void chooseTel() {
    // The list screen receives a "tel" marker and the device code under "map_data"; its result
    // comes back through onActivityResult with request code 0.
    Intent intent = new Intent(this, TelNumberListActivity.class);
    intent.putExtra("tel", "tel");
    intent.putExtra("map_data", deviceCode);
    startActivityForResult(intent, 0);
  }


  /**
   * 点击确定
   */
  @OnClick(R.id.bt_confirm)
  protected void bt_confirm() {
    // An empty number stops the save with a warning, so no request is sent.
    if (StringUtils.isEmpty(call.getText())) {
      ToastUtils.showWarning(R.string.msg_not_null);
      return;
    }
    saveSmsSettings();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is checked, not request code 0, so any OK result is read as a picked
    // TelBean under "result".
    if (resultCode == Activity.RESULT_OK) {
      TelBean tel = data.getParcelableExtra("result");
      call.setText(tel.getPhone());

    }
  }


  /**
   * 提交设置
   */
  protected void saveSmsSettings() {
    // Each switch is sent as 1 when checked and 0 when not.
    int sosSwitch = sos.isChecked() ? 1 : 0;
    int lowSwitch = low.isChecked() ? 1 : 0;
    ApiManager.getInstance().getService()
        .setPhoneBookSmsRemind(deviceCode, call.getText().toString(), sosSwitch, lowSwitch)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
          @Override
          public void onNext(Object data) {
            onSettingsSaved((String) data);
          }

          /**
           * 设置已保存
           */
          public void onSettingsSaved(String data) {
            ToastUtils.showSuccess(R.string.toast_04);
            // The screen closes only after a successful save; on failure it stays open with the
            // entered values.
            finish();
          }

          @Override
          protected void onFailure(int statusCode, String errMsg) {
            if (!TextUtils.isEmpty(errMsg)) {
              ToastUtils.show(errMsg);
            }
          }
        });
  }

  /**
   * 获取短信设置
   */
  protected void loadSmsSettings() {
    ApiManager.getInstance().getService()
        .getSmsSetting(deviceCode)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
          @Override
          public void onNext(Object data) {
            applySettings((SmsBean) data);
          }

          /**
           * 应用短信设置
           */
          public void applySettings(SmsBean data) {
            // A null body leaves the switches and the number at their layout defaults.
            if(null == data){
              return;
            }
            // Any nonzero flag counts as on; for example, a value of 2 still checks the switch.
            sos.setChecked(data.sosSms!=0);
            low.setChecked(data.lowElectricSms!=0);
            call.setText(data.phone);
          }

          @Override
          protected void onFailure(int statusCode, String errMsg) {
            if (!TextUtils.isEmpty(errMsg)) {
              ToastUtils.show(errMsg);
            }
          }
        });
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }
}
