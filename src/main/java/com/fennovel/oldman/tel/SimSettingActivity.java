/*
 * Lets the user enter or change the SIM number of a device and saves it through
 * updateDeviceSimCard. The device code and any current number come from the intent. On success the
 * new number is posted on RxBus in a TextHolder, so the screen that opened this one can show it,
 * and this screen closes.
 */
package com.fennovel.oldman.tel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.event.TextHolder;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SimSettingActivity extends BaseActivity {
    @BindView(R.id.simEd)
    EditText mEditText;
    private String deviceCode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.tel_set_sim);
        // The device code travels in the "map_data" extra; the request is only meaningful once it
        // is set.
        deviceCode = getIntent().getStringExtra("map_data");
        String sim = getIntent().getStringExtra("sim");
        // An absent or empty current number leaves the field blank.
        if (!StringUtils.isEmpty( sim)) {
            mEditText.setText(sim);
        }

    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @OnClick(R.id.bt_confirm)
    protected void confrim() {
        // The number must pass the phone-number check before any request is made; otherwise a
        // toast appears and nothing is sent.
        if (!com.fennovel.oldman.utils.StringUtils.isPhoneNumber(mEditText.getText())) {
            ToastUtils.showRes(R.string.phone_error);
            return;
        }
        showLoading();
        ApiManager.getInstance().getService()
                .updateDeviceSimCard(deviceCode, mEditText.getText().toString())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this, getString(R.string.toast_14))) {

                    @Override
                    public void onNext(String s) {
                        // Restores the content view that showLoading replaced before the screen
                        // closes.
                        SimSettingActivity.this.showContent();
                        ToastUtils.showRes(R.string.toast_04);
                        TextHolder holder = new TextHolder();
                        // The posted value is read from the field after the server accepted it, so
                        // subscribers get the number that was saved.
                        holder.value = mEditText.getText().toString();
                        RxBus.post(holder);
                        finish();
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) ToastUtils.show(errorMsg);
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_sim_setting;
    }
}
