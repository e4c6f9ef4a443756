/*
 * Static screen that shows the common-problems layout under a title bar with a black back icon and
 * a fixed title; it loads no data, so its view, data and event hooks are left empty.
 */
package com.fennovel.oldman.mine;

import android.os.Bundle;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.R;

public class CommonProblemActivity extends BaseActivity {

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void onTitleBarReady(final TitleBar titleBar) {
        titleBar.setLeftIcon(R.drawable.add_icon_return_black);
        setTitle(getString(R.string.text_common_problem));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(final Bundle savedInstanceState) {

    }

    @Override
    protected void initEvents(final Bundle savedInstanceState) {

    }

}
