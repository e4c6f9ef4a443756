/*
 * Lets the user enter a phone number and send it through the voiceTutelage API call, together with
 * the device code from the launching intent. The last valid number typed is kept in Hawk under
 * "voiceMonitor" and put back into the field when the screen opens. Pressing confirm checks the
 * number first. Only a valid number starts the request, and its outcome is reported by toast.
 */
package com.fennovel.oldman.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.EmptyUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VoiceMonitorActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.edit)
    EditText input;
    private String deviceCode;


    @Override
    protected void initView() {
        setTitle(R.string.voice_monitor);
        deviceCode = getIntent().getStringExtra("device_code");
        // The watcher is added before the stored text is set, so that setText also runs
        // afterTextChanged, which writes the same value back when it passes the phone check.
        input.addTextChangedListener(this);
        // A non-null result of Hawk.get("voiceMonitor") is cast to String and fills the field.
        Object o = Hawk.get("voiceMonitor");
        if (o != null) {
            input.setText((String) o);
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_voice_monitor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    private void sendMonitorRequest() {
        // bindToLifecycle ties the request to this activity's lifecycle, and observeOn moves the
        // callbacks to the main thread before they show toasts.
        ApiManager.getInstance().getService().voiceTutelage(deviceCode, input.getText().toString())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.toast_15))) {
                    @Override
                    protected void onFailure(int code, String message) {
                        // The base handler runs first; a non-empty server message is then toasted,
                        // while an empty one adds nothing here.
                        super.onFailure(code, message);
                        if (!EmptyUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }

                    @Override
                    public void onNext(Object p) {
                        onSendSuccess((String) p);
                    }

                    public void onSendSuccess(String p) {
                        ToastUtils.showShort(R.string.map_send);
                    }
                });
    }

    @OnClick(R.id.bt_confirm)
    protected void confirm() {
        // An entry that fails the phone check stops here with a toast, and no request is sent.
        if (!StringUtils.isPhoneNumber(input.getText())) {
            ToastUtils.showShort(R.string.phone_error);
            return;
        }
        sendMonitorRequest();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only text that passes the phone check is saved, so partial or invalid edits leave the
        // last valid number in storage.
        if (StringUtils.isPhoneNumber(input.getText())) {
            Hawk.put("voiceMonitor", s.toString());
        }
    }
}
