/*
 * Login screen offering SMS-code login plus WeChat and QQ third-party login, each ending with the
 * user stored in Hawk and MainActivity opened. The SMS flow mirrors BindPhoneActivity: a captcha
 * token request, an optional image-check dialog, then sendSmsCode and finally login with the phone
 * and code. WeChat authorization comes back as an RxBus LabelHolder event whose label is exchanged
 * for an access token, then for user info that supplies the avatar, and then for the third-party
 * login; QQ comes back through QqAuthListener straight to that login. Tapping the top layout ten
 * times within two seconds opens a dialog that rewrites the stored base URL.
 */
package com.fennovel.oldman.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.entity.WeiXinBean;
import com.fennovel.oldman.entity.WeiXinInfoBean;
import com.fennovel.oldman.event.LabelHolder;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.module.MainApplication;
import com.fennovel.oldman.module.WebViewActivity;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.InstallationId;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.CommonInputPartLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginActivity extends BaseActivity implements CommonInputPartLayout
        .ActionListener {

    /**
     * Latest non-empty image token, paired in onCaptchaConfirmed with the user's typed answer.
     */
    private String captchaCode = "";
    /**
     * Read in initEvents, not initData; prefix of the captcha image URL.
     */
    private String baseUrl;
    private GraphicVerificationDialog graphicDialog;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @BindView(R.id.input_part_layout)
    CommonInputPartLayout mInputPartLayout;
    @BindView(R.id.agreemen)
    TextView mAgreemen;
    /**
     * Created lazily in requestQqAuth and also passed to Tencent.onActivityResultData, so it stays
     * null until a QQ login has been started.
     */
    private QqAuthListener qqListener;
    private Tencent tencent;
    /**
     * Avatar from WeChat user info, forwarded to BindPhoneActivity; reset on every WeChat request
     * and never set by the QQ flow, which forwards whatever value is left.
     */
    private String headImageUrl;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        mInputPartLayout.setOnActionListener(this);
        //微信登录
        bindClick(R.id.wechat, o -> {
            requestWechatAuth();
        });
        bindClick(R.id.qq, o -> {
            //QQ登录
            requestQqAuth();
        });
        // The label of each LabelHolder event is used as the WeChat authorization code; passing wx
        // makes fetchWechatUserInfo go on to log in.
        RxBus.observe(LabelHolder.class, this)
                .subscribe(event -> {
                    fetchWechatToken(event.label, "wx");
                });
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        //网络地址
        SharedPreferences sp = ActivityUtils.getContext().getSharedPreferences("hxb", Context.MODE_PRIVATE);
        baseUrl = sp.getString("baseurl", "http://api.service.example/");
        String agreementString = getString(R.string.agreement_text);
        final SpannableString spanString = new SpannableString(agreementString);
        final int color = ContextCompat.getColor(this, R.color.color_4775F4);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Colors and links only the last six characters of the agreement text; a resource shorter
        // than six characters would make setSpan throw.
        spanString.setSpan(span, agreementString.length() - 6, agreementString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color); //设置颜色
                ds.setUnderlineText(true); //设置下划线
                ds.bgColor = Color.argb(255, 255, 255, 255);
            }
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("url_key", "http://test.service.example/h5/agreement.html");
                intent.putExtra("url_tittle_key", "用户协议");
                intent.setClass(LoginActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        };
        spanString.setSpan(clickSpan, agreementString.length() - 6, agreementString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreemen.setText(spanString);
        // Without LinkMovementMethod the ClickableSpan would not react to taps.
        mAgreemen.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Timestamps of the last ten taps, oldest first; the slots stay zero until ten taps have been
     * recorded.
     */
    private long[] clickTimes = new long[10];
    public void countEnvSwitchTaps() {
        // Shifts out the oldest time and appends the newest. Example: ten taps 150 ms apart span
        // 1350 ms, so clickTimes[0] is within 2000 ms of now and the dialog opens; with fewer taps
        // clickTimes[0] is still 0 and fails the check once the device has been up for more than
        // two seconds.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length-1] = SystemClock.uptimeMillis();
        if (clickTimes[0] > SystemClock.uptimeMillis()-2000){
            // Clearing the array means another ten quick taps are needed before the dialog opens
            // again.
            clickTimes = new long[10];
            SharedPreferences sp = getSharedPreferences("hxb", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sp.edit();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] possibilities = {"正式", "测试", "UAT", "取消"};
            builder.setItems(possibilities,
                    (dialog, which) -> {
                // which is the index into possibilities; commit saves synchronously, so the new
                // URL is stored before the toast appears.
                switch (which) {
                    case 0:
                        editor.putString("baseurl", "http://api.service.example/");
                        editor.commit();
                        Toast.makeText(this, "已切到正式环境http://api.service.example/", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        editor.putString("baseurl", "http://test.service.example/api/");
                        editor.commit();
                        Toast.makeText(this, "已切到测试环境http://test.service.example/api/", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        editor.putString("baseurl", "http://uat.service.example/api/");
                        editor.commit();
                        Toast.makeText(this, "已切到UAT环境http://uat.service.example/api/", Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        builder.show().dismiss();
                        break;
                }
            });
            // 生成并显示对话框
            AlertDialog dialog = builder.create();
            // Only outside touches are blocked, so the dialog closes through an item or Back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @OnClick(R.id.top_layout)
    public void changeBaseUrl(){
        // Wired to the top layout through @OnClick; each tap counts toward the ten.
        countEnvSwitchTaps();
    }

    private void requestQqAuth() {
        // The Tencent instance and listener are created once and reused, so onActivityResult hands
        // the SDK the same listener that login received.
        if (tencent==null){
            tencent = Tencent.createInstance(MainApplication.getInstance2().getQqAppId(), LoginActivity.this);
        }
        if (qqListener==null){
            qqListener = new QqAuthListener();
        }
        // Shows toast_09 and stops when there is no Tencent instance or QQ is not installed.
        if (tencent==null||(!tencent.isQQInstalled(this))) {
            ToastUtils.showToastRes(R.string.toast_09);
            return;
        } else {
            tencent.login(this, MainApplication.getInstance2().getAccessToken(), qqListener);
        }
    }
    //获取token
    private void fetchWechatToken(String code, String loginType) {
        // Exchanges the WeChat code for an access token and openid using the app id and secret;
        // unlike the SMS requests this one is not composed with bindToLifecycle.
        ApiManager.getInstance().getService().getWeixinAccessToken(MainApplication.getInstance2().getWxAppId(), MainApplication
                        .getInstance2
                                ().getWxAppSecret(),
                code, "authorization_code")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<WeiXinBean>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(WeiXinBean bean) {
                        fetchWechatUserInfo(bean, loginType);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }
    //获取微信用户信息
    public void fetchWechatUserInfo( WeiXinBean detailsBean){
        // With a null login type neither callback logs in, so this public form only refreshes
        // headImageUrl.
        fetchWechatUserInfo(detailsBean, null);
    }
    private void fetchWechatUserInfo(WeiXinBean detailsBean, String loginType){
        ApiManager.getInstance().getService().getWeixinUserInfo(detailsBean.access_token,detailsBean.openid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<WeiXinInfoBean >(new LoadingDialog(this)) {
                    @Override
                    public void onNext(WeiXinInfoBean weiXinInfoBean) {
                        headImageUrl = weiXinInfoBean.headimgurl;
                        // Login goes ahead whether user info succeeds or fails; a failure only
                        // leaves the avatar empty.
                        if (loginType != null) {
                            login(detailsBean.openid, detailsBean.access_token, loginType);
                        }
                    }
                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                        if (loginType != null) {
                            login(detailsBean.openid, detailsBean.access_token, loginType);
                        }
                    }
                });
    }
    /**
     * Parses the string form of QQ's result as JSON into WeiXinBean, reusing its openid and
     * access_token fields, and logs in with type qq.
     */
    private class QqAuthListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            WeiXinBean weiXinBean = JSON.parseObject(o.toString(), new TypeReference<WeiXinBean>() {
            });
            login(weiXinBean.openid,weiXinBean.access_token,"qq");
        }
        @Override
        public void onError(UiError uiError) {
            ToastUtils.showToastRes(R.string.toast_07);
        }
        @Override
        public void onCancel() {
            //取消执行的方法
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hand QQ login results to the SDK
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        // super still runs for every request code, including the ones forwarded to the QQ SDK.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Shared third-party login; loginType is wx from the WeChat path or qq from QqAuthListener.
     */
    private void login(String openid,String accessToken,String loginType) {
        ApiManager.getInstance().getService().login("third_party",loginType,openid,accessToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<UserData>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(UserData userData) {
                        // A non-empty token sends the user to BindPhoneActivity with that token
                        // and the avatar, and this screen is not finished, unlike the other
                        // branch.
                        if (!TextUtils.isEmpty(userData.token)){
                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                            intent.putExtra("token",userData.token);
                            intent.putExtra("map_data",headImageUrl);
                            ActivityUtils.startIntent(intent);
                        }else {
                            // Tags the push registration with user_ plus the uid, for example uid
                            // 42 gives user_42.
                            Set<String> sets = new HashSet<>();
                            sets.add("user_"+userData.uid);
                            Log.e("jp","user_"+userData.uid);
                            JPushInterface.setTags(LoginActivity.this, 0, sets);
                            // Stamps the login time before storing the user under the key
                            // BindPhoneActivity also writes.
                            userData.date = new Date(System.currentTimeMillis());
                            Hawk.put("action_key_login_user", userData);
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityUtils.startIntent(intent);
                            finish();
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
    private void requestWechatAuth() {
        // Cleared first so that a failed user-info call cannot forward an avatar from an earlier
        // attempt.
        headImageUrl = "";
        if (MainApplication.getInstance2().getWxApi() == null || !MainApplication
                .getInstance2().getWxApi()
                .isWXAppInstalled()) {
            ToastUtils.showToastRes(R.string.toast_08);
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The result does not come back to this method; fetchWechatToken is driven by the
            // LabelHolder subscription set up in initView.
            req.scope = "snsapi_userinfo";
            req.state = MainApplication.getInstance2().getAccessToken();
            MainApplication.getInstance2().getWxApi().sendReq(req);
        }
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    public void onConfirm(String account, String smsCode) {
        // Both fields must be non-empty; no phone format check happens on this path, unlike
        // onSendCode.
        if (account.length() != 0 && smsCode.length() != 0) {
            login(account, smsCode);
        } else {
            ToastUtils.showToast(getString(R.string.msg_emtyinput));
        }
    }

    @Override
    public void onLayoutMeasured(String account, String smsCode) {

    }

    @Override
    public void onSendCode(String phone, String graphicCode) {
        if (!UiHelper.isValidPhone(this, phone)) {
            return;
        }
        requestCaptcha(phone, false);
    }

    @Override
    public void onCaptchaRefresh(String account) {
        requestCaptcha(account, true);
    }

    @Override
    public void onCaptchaConfirmed(String account, String captchaCode) {
        sendSmsCode(account, captchaCode, this.captchaCode);
    }

    /**
     * Same logic as BindPhoneActivity.requestCaptcha: an empty token sends the SMS at once,
     * otherwise the dialog opens or, on refresh, reloads its image.
     */
    private void requestCaptcha(String account, boolean refresh) {
        final String phone = account;
        final boolean dialogShown = refresh;
        ApiManager.getInstance().getService().getSmsToken(phone)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(String code) {
                        if (TextUtils.isEmpty(code)) {
                            sendSmsCode(phone, "", "");
                        } else {
                            String captchaUrl = baseUrl + "captcha/graph/" + code;
                            captchaCode = code;
                            if (dialogShown) {
                                graphicDialog.loadVerificationImage(captchaUrl);
                            } else {
                                graphicDialog = GraphicVerificationDialog.newInstance(captchaUrl, phone);
                                graphicDialog.setActionListener(LoginActivity.this);
                                graphicDialog.show(getSupportFragmentManager(), GraphicVerificationDialog.class.getName());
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

    private void sendSmsCode(final String account, String smsCode, String captchaCode) {
        // Differs from BindPhoneActivity's call in the fourth argument, 1 here, and in sending an
        // empty token.
        ApiManager.getInstance().getService().sendSmsCaptcha(account, smsCode, captchaCode, 1, "")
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
     * The parameter and throws clause only fit doOnNext's Consumer; the countdown starts once the
     * SMS request succeeds.
     */
    private void onSendCodeFinished(String str) throws Exception {
        mInputPartLayout.startCountdown();
    }

    private void login(String phone, String smsCode) {
        // Sends the literal pin, the phone, the SMS code and this installation's id.
        ApiManager.getInstance().getService().requestUserToken("pin",phone, smsCode,InstallationId.getInstallationId(this))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<UserData>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(UserData userData) {
                        Set<String> sets = new HashSet<>();
                        sets.add("user_"+userData.uid);
                        Log.e("jp","user_"+userData.uid);
                        JPushInterface.setTags(LoginActivity.this, 0, sets);
                        userData.date = new Date(System.currentTimeMillis());
                        Hawk.put("action_key_login_user", userData);
                        // Unlike the third-party branch, MainActivity starts without clearing the
                        // task; finish removes this screen so Back does not return to it.
                        ActivityUtils.startActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }
}
