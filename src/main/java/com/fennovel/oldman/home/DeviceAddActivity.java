/*
 * Lets the user type a device code, checks it with the server, and on success opens the health
 * records screen with the trimmed code passed as the "device_code" extra. The next button starts
 * disabled and half transparent. A text watcher on the input enables or disables it as text
 * appears or disappears. A click runs submitImei, which trims and validates the text before
 * checkDevice sends the request with a loading dialog attached to the callback. queryHealthRecords
 * follows the same request-then-navigate path with the archive list request and dismisses the
 * loading dialog itself on both outcomes.
 */
package com.fennovel.oldman.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthArchiveData;
import com.fennovel.oldman.health.HealthRecordsActivity;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 添加设备界面
 */
public class DeviceAddActivity extends BaseActivity {

    /**
     * Both network callbacks read and trim this field again when they build the intent, so the
     * extra holds what the field contains when the response arrives, which is not necessarily the
     * text that was submitted.
     */
    @BindView(R.id.ver_input)
    EditText mVerInput;
    @BindView(R.id.next)//下一步按钮
            Button bNext;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The button stays off until the first character is typed; alpha 0.5 marks the disabled
        // state and alpha 1 the enabled state in the watcher below.
        bNext.setEnabled(false);
        bNext.setAlpha(0.5f);

        mVerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character enables the button, spaces included. submitImei trims the
                // text and checks it again, so input made only of spaces gets the hint toast and
                // sends no request.
                if (s.toString().length() > 0) {
                    bNext.setEnabled(true);
                    bNext.setAlpha(1);
                } else {
                    bNext.setEnabled(false);
                    bNext.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        bindClick(R.id.next, _view -> {
            submitImei();
        });
    }

    private void submitImei() {
        String imei = mVerInput.getText().toString().trim();
        if (TextUtils.isEmpty(imei)) {
            ToastUtils.showToast(getString(R.string.text_device_imei_input_hint));
            return;
        }
        // Only a non-empty trimmed code reaches the network request.
        checkDevice(imei);
    }

    @Override
    protected void onTitleBarReady(TitleBar _titleBar) {
        setTitle(getString(R.string.text_device_add));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_device_add;
    }

    /**
     * bindToLifecycle ends the subscription with this activity's lifecycle, and observeOn delivers
     * results on the main thread so the callback can show toasts and start activities; the
     * LoadingDialog given to BaseResponseCallback is built with the toast_14 text.
     */
    private void checkDevice(String imei) {
        ApiManager.getInstance().getService()
                .checkDevice(imei)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(DeviceAddActivity.this,
                        DeviceAddActivity.this.getString(R.string.toast_14))) {
                    @Override
                    public void onNext(Object _object) {
                        // The payload is cast to String, so a payload of another type throws
                        // ClassCastException here; goToHealthRecords builds its intent from the
                        // input field, not from this value.
                        String token = (String) _object;
                        goToHealthRecords(token);
                    }

                    /**
                     * 跳转到健康档案界面
                     */
                    public void goToHealthRecords(String token) {
                        Intent intent = new Intent();
                        intent.putExtra("device_code", mVerInput.getText().toString().trim());
                        intent.setClass(DeviceAddActivity.this, HealthRecordsActivity.class);
                        // No finish call follows, so this activity stays open under the records
                        // screen.
                        ActivityUtils.startActivity(intent);
                    }

                    // A failure with an empty message shows nothing; only a non-empty message
                    // becomes a toast.
                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }
                });
    }

    /**
     * 获取健康档案后跳转到健康档案界面
     */
    private void queryHealthRecords() {
        // Unlike checkDevice, this callback is created without a LoadingDialog, and both success
        // and failure call dismissLoadingDialog before doing anything else.
        ApiManager.getInstance().getService()
                .listHealthArchives()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object _object) {
                        // Unchecked cast of the payload; the list itself is not read, only the
                        // input field is used for the extra.
                        List<HealthArchiveData> archiveList = (List<HealthArchiveData>) _object;
                        openHealthRecords(archiveList);
                    }

                    public void openHealthRecords(List<HealthArchiveData> _archiveList) {
                        // 关闭对话框
                        dismissLoadingDialog();
                        // 跳转到健康档案
                        Intent intent = new Intent();
                        intent.putExtra("device_code", mVerInput.getText().toString().trim());
                        intent.setClass(DeviceAddActivity.this, HealthRecordsActivity.class);
                        ActivityUtils.startActivity(intent);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // 关闭对话框
                        dismissLoadingDialog();
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }
                });
    }
}
