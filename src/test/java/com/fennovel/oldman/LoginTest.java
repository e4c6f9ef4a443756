package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.login.BindPhoneActivity;
import com.fennovel.oldman.login.GraphicVerificationDialog;
import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.module.WebViewActivity;
import com.fennovel.oldman.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's jobs. */
public class LoginTest extends AppTestCase {

    private LoginActivity openLogin() {
        return next(launch().get(), LoginActivity.class);
    }

    /** J5: the agreement link opens the in-app browser with the page's address and title. */
    @Test
    public void agreementLinkOpensWebView() {
        LoginActivity login = openLogin();
        TextView agreement = login.findViewById(R.id.agreemen);
        Spannable text = (Spannable) agreement.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        WebViewActivity web = next(login, WebViewActivity.class);
        assertEquals("http://test.service.example/h5/agreement.html",
                shadowOf(web.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("用户协议", web.<TextView>findViewById(R.id.ctv_title_bar_title).getText().toString());
    }

    /** J1: the phone field's clear button shows while the field has text, and empties it. */
    @Test
    public void cleanButtonClearsThePhone() {
        LoginActivity login = openLogin();
        EditText phone = login.findViewById(R.id.et_login_account);
        View clean = login.findViewById(R.id.bt_clean);
        phone.setText(PHONE);
        assertEquals(View.VISIBLE, clean.getVisibility());
        tap(clean);
        assertEquals("", phone.getText().toString());
        assertEquals(View.GONE, clean.getVisibility());
    }

    /** J6: ten quick taps on the logo offer the servers; the choice is stored and ApiManager calls it. */
    @Test
    public void tenTapsSwitchTheServer() {
        LoginActivity login = openLogin();
        for (int i = 0; i < 10; i++) {
            login.findViewById(R.id.image_logo).performClick();
            waitUntil(() -> true);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1);
        String chosen = "http://test.service.example/api/";
        assertEquals(chosen, login.getSharedPreferences("hxb", Context.MODE_PRIVATE).getString("baseurl", null));
        ApiManager.getInstance().getService();
        assertEquals(chosen, ApiManager.getInstance().baseUrl);
    }

    /**
     * J1: a phone the server asks a picture captcha for: the captcha dialog, the SMS code, a wrong code
     * refused, the right one logs in and opens MainActivity.
     */
    @Test
    public void smsCodeLogInWithPictureCaptcha() {
        String phone = "13700137000";
        LoginActivity login = openLogin();
        login.<EditText>findViewById(R.id.et_login_account).setText(phone);
        login.findViewById(R.id.ck_send).performClick();
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag(GraphicVerificationDialog.class.getName()) != null);
        GraphicVerificationDialog dialog = (GraphicVerificationDialog) login.getSupportFragmentManager()
                .findFragmentByTag(GraphicVerificationDialog.class.getName());
        String url = dialog.getArguments().getString("VERIFICATION_KEY");
        dialog.getView().<EditText>findViewById(R.id.ver_input).setText(backend.graphCode(url.substring(url.lastIndexOf('/') + 1)));
        dialog.getView().findViewById(R.id.action_confirm).performClick();
        waitUntil(() -> backend.lastSmsCode(phone) != null);

        login.<EditText>findViewById(R.id.et_login_password).setText("000000".equals(backend.lastSmsCode(phone)) ? "111111" : "000000");
        login.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(Hawk.get("action_key_login_user"));

        sleep(600);
        login.<EditText>findViewById(R.id.et_login_password).setText(backend.lastSmsCode(phone));
        login.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> Hawk.get("action_key_login_user") != null);
        assertEquals(phone, Hawk.<UserData>get("action_key_login_user").phone);
        assertStarted(login, MainActivity.class);
    }

    /**
     * J2: WeChat hands its auth answer to WXEntryActivity; the app fetches the token and user info from
     * WeChat's service and logs in the account bound to that WeChat user.
     */
    @Test
    public void wechatLogIn() {
        routeFixedHostsToBackend();
        LoginActivity login = openLogin();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = backend.issueWechatCode("wx-openid-xiaowang");
        start(Robolectric.buildActivity(WXEntryActivity.class, fromWechat(resp)));
        waitUntil(() -> Hawk.get("action_key_login_user") != null);
        assertEquals("10001", Hawk.<UserData>get("action_key_login_user").uid);
        assertStarted(login, MainActivity.class);
    }

    /** J3: QQ's sign-in answers with the openid of an account that has one; the app logs it in. */
    @Test
    public void qqLogIn() {
        LoginActivity login = openLogin();
        signInWithQq(login, "qq-openid-xiaoli");
        waitUntil(() -> Hawk.get("action_key_login_user") != null);
        assertEquals("10002", Hawk.<UserData>get("action_key_login_user").uid);
        assertStarted(login, MainActivity.class);
    }

    /** J4: a QQ user without an account binds a phone number by SMS code, and is logged in. */
    @Test
    public void newQqAccountBindsPhone() {
        LoginActivity login = openLogin();
        signInWithQq(login, "qq-openid-newcomer");
        waitUntil(() -> shadowOf(login.getApplication()).peekNextStartedActivity() != null);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        String phone = "13600136000";
        bind.<EditText>findViewById(R.id.et_login_account).setText(phone);
        bind.findViewById(R.id.ck_send).performClick();
        waitUntil(() -> backend.lastSmsCode(phone) != null);
        bind.<EditText>findViewById(R.id.et_login_password).setText(backend.lastSmsCode(phone));
        bind.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> Hawk.get("action_key_login_user") != null);
        assertEquals(phone, Hawk.get("ACCOUNT"));
        String uid = Hawk.<UserData>get("action_key_login_user").uid;
        for (JsonElement user : backend.state().getAsJsonArray("users")) {
            if (uid.equals(user.getAsJsonObject().get("uid").getAsString())) {
                assertEquals("qq-openid-newcomer", user.getAsJsonObject().get("qqOpenId").getAsString());
            }
        }
        assertStarted(bind, MainActivity.class);
    }

    /** J7: a call refused with 1202 (session expired) clears the stored user and opens login. */
    @Test
    public void expiredSessionSendsBackToLogin() {
        signIn(PHONE);
        backend.expireSessions(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> Hawk.get("action_key_login_user") == null);
        next(main, LoginActivity.class);
    }

    /** J7: a call refused with 1206 (logged in on another phone) shows the dialog that leads to login. */
    @Test
    public void loginElsewhereShowsDialog() {
        signIn(PHONE);
        backend.signIn(PHONE, "another-phone");
        MainActivity main = launch().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.login_other_device),
                dialog.<TextView>findViewById(R.id.title).getText().toString());
        assertNull(Hawk.get("action_key_login_user"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        next(main, LoginActivity.class);
    }

    /** Taps QQ login with QQ installed, and answers as QQ's sign-in does for the user openid. */
    private static void signInWithQq(LoginActivity login, String openid) {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(login.getPackageManager()).installPackage(qq);
        login.findViewById(R.id.qq).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", request.getPackage());
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("response", "{\"ret\":0,\"openid\":\"" + openid + "\",\"access_token\":\"qq-token\"}"));
    }

    /** The intent WeChat starts WXEntryActivity with, as the SDK's handleIntent reads it. */
    private static Intent fromWechat(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", wechat = "com.tencent.mm";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(context(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, wechat));
    }

    private static void assertStarted(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static void sleep(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
