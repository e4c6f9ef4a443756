/*
 * Shows the phone-binding layout under a plain title bar; its view, data and event hooks do
 * nothing and it creates no presenter, so the screen only displays that layout.
 */
package com.fennovel.oldman.login;

import android.os.Bundle;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.oldman.R;

public class PhoneBindingActivity extends BaseActivity{
    /**
     * 获取title类型
     *
     * @return title类型
     */
    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_phone_binding;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initEvents(Bundle bundle) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
