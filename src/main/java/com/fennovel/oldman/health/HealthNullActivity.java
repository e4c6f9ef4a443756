/*
 * Shows a screen with the health title and a confirm button that moves on to HealthApplyActivity.
 * It has no presenter, view setup or event wiring of its own.
 */
package com.fennovel.oldman.health;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.oldman.R;

import java.util.Objects;

public class HealthNullActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_health_null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.healthTitle);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    @OnClick(R.id.bt_confirm)
    public void go() {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(this), HealthApplyActivity.class);
        ActivityUtils.startActivity(intent);
        finish();
    }
}
