/*
 * Hosts a six-tab pager for one person's health record and loads that record once. initData styles
 * the tabs, pairs the titles list with the fragments list in TabPagerAdapter, and then calls
 * requestHealthAll with the id extra from the launching intent. The response goes to no fragment
 * directly. It is posted on RxBus as a HealthAllBean, and the tab fragments subscribe to it and
 * render their part.
 */
package com.fennovel.oldman.health.detail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthAllBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HealthDetailActivity extends BaseActivity {
    @BindView(R.id.tabLay)
    TabLayout tableLayout;

    @BindView(R.id.vp_content)
    ViewPager viewPager;

    private List<String> titles;
    private List<Fragment> fragments;

    private TabPagerAdapter pagerAdapter;

    @Override
    protected void initView() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        setTitle(R.string.healthInfoTitle);
        tableLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tableLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_4775F4));
        // Selected tabs get bold text in color_4775F4, and unselected tabs get plain text in
        // color_091433. Each callback gives the tab a custom_tab_layout_text view on first use.
        // That layout needs a TextView with id android.R.id.text1, or the lookup returns null.
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(ContextCompat.getColor(HealthDetailActivity.this, R.color.color_4775F4));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(ContextCompat.getColor(HealthDetailActivity.this, R.color.color_091433));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tableLayout.setupWithViewPager(viewPager);

        // Titles and fragments are matched by index, so the two lists need the same length and
        // order: getCount reads titles while getItem reads fragments.
        titles = new ArrayList<>();
        titles.add("基础信息");
        titles.add("健康信息");
        titles.add("服用药物");
        titles.add("家族史");
        titles.add("过敏史");
        titles.add("既往史");

        fragments = new ArrayList<>();
        fragments.add(new ArchiveFragment());
        fragments.add(new HealthInfoFragment());
        fragments.add(new MedicinesFragment());
        fragments.add(new FamilyFragment());
        fragments.add(new AllergyFragment());
        fragments.add(new PastHistoriesFragment());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // With six pages, a limit of 5 keeps every fragment alive on either side of any selected
        // tab, so no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(5);


        requestHealthAll(getIntent().getStringExtra("id"));
    }


    /**
     * Fetches the archive for id. bindToLifecycle ties the request to the activity's lifecycle,
     * and observeOn moves delivery to the main thread before the bean is posted.
     */
    protected void requestHealthAll(String id) {


        ApiManager.getInstance().getService()
                .getBusinessArchiveInfo(id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<HealthAllBean>() {

                    @Override
                    public void onNext(HealthAllBean healthAllBean) {
                        onBeanReceived(healthAllBean);
                    }

                    // Shares the loaded data with the tab fragments
                    public void onBeanReceived(HealthAllBean healthAllBean) {
                        RxBus.post(healthAllBean);
                    }

                    @Override
                    protected void onFailure(int code, String errorMessage) {

                        // A failure with a null or empty message is dropped silently; any other
                        // failure becomes a toast.
                        if (!TextUtils.isEmpty(errorMessage))
                            ToastUtils.show(errorMessage);
                    }
                });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_health_detail;
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    /**
     * There is no presenter; the network call is made directly in requestHealthAll.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Reads the activity's titles and fragments lists, so it can be used only after initData has
     * filled both.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
