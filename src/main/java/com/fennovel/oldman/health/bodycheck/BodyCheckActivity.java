/*
 * Hosts one body-check record as eight swipeable tabs. initData styles the tabs, builds parallel
 * title and fragment lists, and attaches a pager adapter over them. It then fetches the record by
 * the intent's "id" extra. The response is posted on RxBus, and each tab fragment that subscribed
 * to BodyCheckDetailBean renders its own section from that single post.
 */
package com.fennovel.oldman.health.bodycheck;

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
import com.fennovel.oldman.entity.BodyCheckDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class BodyCheckActivity extends BaseActivity {

    @BindView(R.id.tabLay)
    TabLayout tableLayout;

    @BindView(R.id.vp_content)
    ViewPager viewPager;

    private DetailPagerAdapter pagerAdapter;
    private  List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.detail);
        // Scrollable mode lets eight titles fit without squeezing them to the screen width.
        tableLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tableLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.color_4775F4));
        // The selected tab gets bold text in color_4775F4; unselected tabs revert to normal weight
        // in color_091433.
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs start without a custom view, so custom_tab_layout_text is inflated on first
                // use; its android.R.id.text1 is the TextView restyled below.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(ContextCompat.getColor(BodyCheckActivity.this,R.color.color_4775F4));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Same lazy inflation, so deselecting a tab that was never selected still finds a
                // TextView.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(ContextCompat.getColor(BodyCheckActivity.this,R.color.color_091433));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Links the tabs to the pager; tab labels come from the adapter's getPageTitle.
        tableLayout.setupWithViewPager(viewPager);

        // Position i in titles labels position i in fragments. getCount uses titles.size, so the
        // two lists must stay the same length or getItem goes out of bounds.
        titles = new ArrayList<>();
        titles.add("基础信息");
        titles.add("症状");
        titles.add("一般情况");
        titles.add("器脏功能");
        titles.add("查体");
        titles.add("辅助检查");
        titles.add("主要检查问题");
        titles.add("健康评价");

        // One instance per page is created here, and the adapter hands back these same objects.
        fragments = new ArrayList<>();
        fragments.add(new CheckBodyFragment());
        fragments.add(new SymptomFragment());
        fragments.add(new BasicInfoFragment());
        fragments.add(new VisceraFeatureFragment());
        fragments.add(new PhysicalFragment());
        fragments.add(new AccesssoryExamineFragment());
        fragments.add(new MainProblemFragment());
        fragments.add(new HealthEvaluationFragment());

        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // 7 is the page count minus one, so with eight pages every page stays loaded whichever one
        // is current.
        viewPager.setOffscreenPageLimit(7);
        // Null when the intent carries no "id" extra; it is passed on unchanged.
        final String id = getIntent().getStringExtra("id");
        loadHealthExamineInfo(id);
    }

    /**
     * Inner class so it can read the activity's fragments and titles lists.
     */
    class DetailPagerAdapter extends FragmentPagerAdapter{

        public DetailPagerAdapter(FragmentManager fm) {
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


    // Loads the check detail and posts it on the bus for the tab fragments
    protected void loadHealthExamineInfo(String id) {
        // Composes the base class's bindToLifecycle, then observes on the main thread, so the
        // callbacks and the RxBus post run there.
        ApiManager.getInstance().getService().getHealthExamineInfo(id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object o) {
                        // Casts the untyped result; a payload of any other type would throw
                        // ClassCastException.
                        postDetail((BodyCheckDetailBean) o);
                    }

                    public void postDetail(BodyCheckDetailBean response) {
                        // A single post reaches every fragment subscribed to BodyCheckDetailBean.
                        RxBus.post(response);
                    }

                    @Override
                    protected void onFailure(int responseCode, String responseMsg) {
                        // A null or empty message gives no toast, so such a failure passes
                        // silently.
                        if (!TextUtils.isEmpty(responseMsg)) {
                            ToastUtils.showMessage(responseMsg);
                        }
                    }
                });
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId2() {
        // This layout must contain tabLay and vp_content for the binding to succeed.
        return R.layout.activity_health_detail;
    }

    @Override
    protected void initView() {

    }
}
