/*
 * Finishes a login that LoginActivity hands over when its third-party login answer carries a
 * token; that token and an avatar URL arrive as intent extras. The user requests an SMS code,
 * confirms it, and the returned UserData is stored before MainActivity replaces the whole task.
 * Requesting a code is a chain: onSendCode checks the number, requestCaptcha asks the server for
 * an SMS token, and a non-empty token opens GraphicVerificationDialog, whose confirm callback
 * comes back here into sendSmsCode. The captchaCode field carries the latest token from
 * requestCaptcha to onCaptchaConfirmed, so each refresh overwrites it.
 */
package com.fennovel.oldman.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.CommonInputPartLayout;
import com.fennovel.oldman.widget.ImageLoader2;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BindPhoneActivity extends BaseActivity implements CommonInputPartLayout.ActionListener {

    /**
     * Latest non-empty token from getSmsToken, sent next to the user's typed image answer so the
     * server can pair them; stays empty until the first token arrives.
     */
    private String captchaCode = "";
    /**
     * Prefix of the captcha image URL, read in initData from the same preferences file and key
     * that LoginActivity's environment switcher writes.
     */
    private String baseUrl;
    /**
     * Created on the first non-refresh request with an image token; refresh requests only come
     * from this dialog and reuse it rather than creating another.
     */
    private GraphicVerificationDialog verificationDialog;
    /**
     * Token from LoginActivity, sent with both the SMS request and the binding request.
     */
    private String token;
    @Override
    protected BasePresenter createPresenter() {
        // No presenter; every network call is made directly from this activity.
        return null;
    }

    @BindView(R.id.input_part_layout)
    CommonInputPartLayout mInputPartLayout;
    @BindView(R.id.head)
    ImageView head;
    @Override
    protected int getLayoutId2() {
        return R.layout.activity_bind_phone;
    }
    @Override
    protected void initData(Bundle bundle) {
        setTitle(getString(R.string.bind_phone));
        token = getIntent().getStringExtra("token");
        String map_data = getIntent().getStringExtra("map_data");
        // The avatar loads only when the extra is present; LoginActivity can pass an empty string,
        // which still reaches the loader.
        if (map_data!=null){
            ImageLoader2.loadImage(this,head,map_data);
        }
        //网络地址
    SharedPreferences sp = ActivityUtils.getContext().getSharedPreferences("hxb", Context.MODE_PRIVATE);
       // Falls back to the default when the switcher has never written a value.
       baseUrl = sp.getString("baseurl","http://api.service.example/");
    }
    @Override
    protected void initView() {
        // Routes the input layout's send, confirm and captcha callbacks to this activity.
        mInputPartLayout.setOnActionListener(this);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    public void onConfirm(String account, String smsCode) {
        // Unlike LoginActivity.onConfirm there is no empty-field check; an empty code reaches the
        // server and its failure message is toasted.
        login(account,smsCode);
    }

    @Override
    public void onLayoutMeasured(String account, String smsCode) {

    }

    @Override
    public void onSendCode(String phone, String graphicCode) {
        // An invalid number stops here, before any request is made.
        if (!UiHelper.isValidPhone(this, phone)) {
            return;
        }
        // false makes requestCaptcha create and show a new dialog if an image token comes back.
        requestCaptcha(phone, false);
    }

    @Override
    public void onCaptchaRefresh(String account) {
        // Called from the dialog's refresh button; true makes requestCaptcha reload the image in
        // the dialog that is already showing.
        requestCaptcha(account, true);
    }

    @Override
    public void onCaptchaConfirmed(String account, String captchaCode) {
        // The typed image answer goes in as the smsCode argument and the stored token as
        // captchaCode, matching sendSmsCode's parameter order.
        sendSmsCode(account, captchaCode, this.captchaCode);
    }
    private void requestCaptcha(String account, boolean refresh) {
        final String phone = account;
        final boolean dialogShown = refresh;
        // Results are observed on the main thread because onNext shows a dialog through the
        // fragment manager.
        ApiManager.getInstance().getService().getSmsToken(phone)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(String code) {
                        // An empty token means no image check: the SMS is requested at once with
                        // both codes empty.
                        if (TextUtils.isEmpty(code)) {
                            sendSmsCode(phone, "", "");
                        } else {
                            // For example, a token abc gives baseUrl followed by
                            // captcha/graph/abc, so baseUrl must end with a slash.
                            String captchaUrl = baseUrl + "captcha/graph/" + code;
                            captchaCode = code;
                            if (dialogShown) {
                                verificationDialog.loadVerificationImage(captchaUrl);
                            } else {
                                // The listener is set on the instance rather than in the
                                // arguments; the dialog null-checks it before each call.
                                verificationDialog = GraphicVerificationDialog.newInstance(captchaUrl, phone);
                                verificationDialog.setActionListener(BindPhoneActivity.this);
                                verificationDialog.show(getSupportFragmentManager(), GraphicVerificationDialog.class.getName());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }
    private void login(String phone, String smsCode) {
        // Sends the literal bind_phone, the phone, the SMS code and the token received from
        // LoginActivity.
        ApiManager.getInstance().getService().requestUserTokenWithToken("bind_phone",phone, smsCode,token)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<UserData>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(UserData userData) {
                        // Stores the user under the same key LoginActivity uses, and the phone
                        // under ACCOUNT.
                        Hawk.put("action_key_login_user", userData);
                        Hawk.put("ACCOUNT", phone);
                        Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                        // MainActivity cannot return to this screen or the login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActivityUtils.startIntent(intent);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }
    private void sendSmsCode(final String account, String smsCode, String captchaCode) {
        // doOnNext runs before the subscriber's onNext, so the countdown starts before the toast;
        // unlike requestCaptcha, no loading dialog is shown.
        ApiManager.getInstance().getService().sendSmsCaptcha(account, smsCode, captchaCode, 2, token)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(str -> onSendCodeFinished(str))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>() {
                    @Override
                    public void onNext(String str) {
                        ToastUtils.showToast(getString(R.string.toast_10));
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }
    /**
     * The response is ignored; the parameter and throws clause only let this method serve as
     * doOnNext's Consumer.
     */
    private void onSendCodeFinished(String str) throws Exception {
        mInputPartLayout.startCountdown();
    }
}
