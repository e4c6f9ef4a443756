/*
 * Cancels the logged-in account after SMS verification. initData copies the stored user's phone
 * into a locked CommonInputPartLayout, whose send-code and confirm taps come back through the
 * ActionListener methods. onSendCode checks the number before requesting a code, and a returned
 * value starts the layout's countdown. onConfirm submits only when both fields are non-empty. On
 * success the stored login user and JPush tags are cleared and LoginActivity starts in a fresh
 * task.
 */
package com.fennovel.oldman.self;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.CommonInputPartLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CancelAccountActivity extends BaseActivity implements CommonInputPartLayout.ActionListener {

    @BindView(R.id.input_part_layout)
    CommonInputPartLayout mInputPartLayout;

    private String pendingAccount;

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.cancel_account);
        // Reads the logged-in user saved in Hawk; the phone is copied into the form only when it
        // is not null.
        UserData user = (UserData) Hawk.get("action_key_login_user");
        if (user.phone != null)
        {
            mInputPartLayout.setAccount(user.phone);
        }
        mInputPartLayout.setCleanButtonVisible(false);
        // With the field disabled and its clear button hidden, the code is always requested and
        // submitted for the stored number.
        mInputPartLayout.getEditAccount().setEnabled(false);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_cancel_account;
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Routes the layout's taps to onSendCode and onConfirm; this relies on mInputPartLayout
        // already being bound.
        mInputPartLayout.setOnActionListener(this);

    }

    @Override
    public void onLayoutMeasured(String account, String password) {
    }

    /**
     * This only requests the verification code. The account is cancelled in
     * submitCancel.
     */
    private void sendSmsCode(String account){
        ApiManager.getInstance()
                .getService()
                .sendSms(account)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> onSendCodeFinished(s))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>() {
                    @Override
                    public void onNext(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String data) {
                        ToastUtils.show(getString(R.string.toast_10));
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // Failures with an empty message show nothing.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    /**
     * Declared to throw Exception so it fits the RxJava Consumer used by doOnNext.
     */
    private void onSendCodeFinished(String s) throws Exception {
        mInputPartLayout.startCountdown();
    }

    private void submitCancel(String account,String code){
        ApiManager.getInstance()
                .getService()
                .cancelUser(account,code)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> onSubmitFinished(s))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>() {
                    @Override
                    public void onNext(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String data) {
                        ToastUtils.show(getString(R.string.toast_22));
                        // Deleting the stored login user before restarting makes the next screen
                        // see no logged-in user.
                        Hawk.delete("action_key_login_user");
                        // Clears all JPush tags for this device, using 0 as the request sequence.
                        cn.jpush.android.api.JPushInterface.cleanTags(CancelAccountActivity.this, 0);
                        Intent intent = new Intent(CancelAccountActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every existing activity, so Back cannot
                        // return to screens of the cancelled account.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActivityUtils.startWithIntent(intent);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    private void onSubmitFinished(String s) throws Exception {
        mInputPartLayout.startCountdown();
    }

    @Override
    public void onCaptchaConfirmed(String account, String code) {

    }

    @Override
    public void onConfirm(String account, String code) {
        // For example, the prefilled phone with an empty code shows the empty-input toast and
        // sends no request.
        if (account.length()!=0&&code.length()!=0){
            submitCancel(account,code);
        }else {
            ToastUtils.show(getString(R.string.cancel_account_emty));
        }
    }

    @Override
    public void onSendCode(String account, String code) {
        // An invalid number returns early, so no SMS request is made.
        if (!UiHelper.isValidPhone(CancelAccountActivity.this, account)) {
            return;
        }
        sendSmsCode(account);
    }

    @Override
    public void onCaptchaRefresh(String account) {

    }
}
