package com.fennovel.oldman.module;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.health.HealthFragment;
import com.fennovel.oldman.home.HomeFragment;
import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.message.MessageFragment;
import com.fennovel.oldman.mine.MineFragment;
import com.orhanobut.hawk.Hawk;

/**
 * The launcher: login when no user is stored, else the four tabs home, health, messages and mine.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tabs)
    RadioGroup tabs;

    private final Fragment[] fragments = new Fragment[4];
    private Fragment shown;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_main;
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (Hawk.get("action_key_login_user") == null) {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void initView() {
        if (isFinishing()) {
            return;
        }
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        tabs.check(R.id.tab_home);
    }

    private void showTab(int checkedId) {
        int index = checkedId == R.id.tab_health ? 1 : checkedId == R.id.tab_message ? 2
                : checkedId == R.id.tab_mine ? 3 : 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        if (fragments[index] == null) {
            fragments[index] = index == 1 ? new HealthFragment() : index == 2 ? new MessageFragment()
                    : index == 3 ? new MineFragment() : new HomeFragment();
            transaction.add(R.id.main_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        if (shown != null && shown != fragments[index]) {
            transaction.hide(shown);
        }
        shown = fragments[index];
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
