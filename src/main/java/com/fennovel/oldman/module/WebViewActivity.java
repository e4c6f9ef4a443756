package com.fennovel.oldman.module;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.oldman.IntentKeys;
import com.fennovel.oldman.R;

/**
 * In-app browser for the user agreement and the privacy policy: the title and the address come
 * from the extras url_tittle_key and url_key.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra(IntentKeys.URL_TITLE_KEY));
    }

    @Override
    protected void initView() {
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(IntentKeys.URL_KEY));
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
