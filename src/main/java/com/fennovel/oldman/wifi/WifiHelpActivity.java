/*
 * Help screen of the Wi-Fi setup flow that sets its title and starts the frame animation held as
 * the background of its bound image.
 */
package com.fennovel.oldman.wifi;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.oldman.R;

public class WifiHelpActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView wifi;
    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.wifi_help);
        // The cast requires the layout to give this image an AnimationDrawable background. Any
        // other drawable throws ClassCastException here.
        AnimationDrawable animationDrawable= (AnimationDrawable) wifi.getBackground();
        animationDrawable.start();
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_wifi_help;
    }
}
