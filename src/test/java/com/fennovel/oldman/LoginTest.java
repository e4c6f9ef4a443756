package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.module.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
}
