/*
 * Shows step history for one device as a horizontal, center-selecting bar list with day, week and
 * month tabs. Each tab tap goes through switchPeriod, which restyles the tabs, resets the labels
 * and starts either the daily request or the period request, with period set to week or month.
 * Each request stamps itself with requestSeq and is dropped if a newer one has started, so only
 * the latest request's data replaces reports and the adapter. Moving the centered item calls
 * showItem, which copies that entry's figures into num1 to num4, and tapping a bar asks the list
 * to center it.
 */
package com.fennovel.oldman.vos;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.StepChatApdater;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.StepReportBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.widget.LocateCenterHorizontalView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 计步器报告页面
 */
public class StepReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Horizontal list that reports the centered position through
     * setOnSelectedPositionChangedListener and scrolls to a position with moveToPosition.
     */
    @BindView(R.id.x_recycler_view)
    LocateCenterHorizontalView mRecyclerView;
    @BindView(R.id.dayNum)
    TextView dayNum;
    @BindView(R.id.dayStr)
    TextView dayStr;
    @BindView(R.id.weekNum)
    TextView weekNum;
    @BindView(R.id.weekStr)
    TextView weekStr;
    @BindView(R.id.monNum)
    TextView monNum;
    @BindView(R.id.monStr)
    TextView monStr;
    /**
     * num1 to num4 hold the figures of the centered entry; text1 and text2 are their labels, which
     * change with the tab.
     */
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.num4)
    TextView num4;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    /**
     * Second row, holding num3 and num4, together with its divider line2; shown only on the week
     * and month tabs.
     */
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.line2)
    View line2;

    private String deviceCode;
    /**
     * Entries that back the adapter and that showItem reads by position; only a non-empty response
     * replaces them.
     */
    private List<StepReportBean> reports;// 数据列表
    /**
     * Counter raised by each request. A response is applied only if its stamped value still equals
     * this counter: a week request stamped 3 is ignored once a month tap has raised the counter to
     * 4.
     */
    private int requestSeq;
    private StepChatApdater adapter;// 数据适配器
    // 周：week，月：month
    private String period = "week";

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Color;
    }

    @OnClick(R.id.ctv_title_bar_left)
    protected void finishClick() {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.step_count);
        deviceCode = getIntent().getStringExtra("device_code");
        // Selecting the day tab already starts a day request. The loadDayReport call below raises
        // requestSeq again, so only its response is shown.
        switchPeriod(0);
        // The title bar takes the same color as the status bar, with a white title and a white
        // back icon.
        titleBar.setBackgroundColor(ContextCompat.getColor(this, getStatusBarColor()));
        titleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setLeftIcon(R.drawable.nav_back_white_icon);
        reports = new ArrayList<>();
        initRecyclerView();
        loadDayReport();
    }

    private void loadDayReport() {
        final int seq = ++requestSeq;
        ApiManager.getInstance().getService().listStepDayReport(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {

                    @Override
                    public void onNext(Object o) {
                        // Stale responses are dropped before any field or view changes.
                        if (seq == requestSeq) showReports((List) o);
                    }

                    public void showReports(List<StepReportBean> data) {
                        try {
                            // The largest step sets the scale for the bars: steps "300", "1200"
                            // and null give max 1200, and a null step is skipped. A non-numeric
                            // step throws NumberFormatException, which the catch swallows before
                            // reports or the adapter change.
                            int max = 0;
                            for (StepReportBean report : data) {
                                if (report.step != null && Integer.valueOf(report.step) > max) {
                                    max = Integer.valueOf(report.step);
                                }
                            }
                            // An empty list keeps the previous entries and adapter. Otherwise a
                            // new adapter replaces the old one, with this activity as its click
                            // listener.
                            if (data.size() > 0) {
                                reports = data;
                                adapter = new StepChatApdater(StepReportActivity.this, reports);
                                adapter.setMaxValue(max);
                                adapter.setClickListener(StepReportActivity.this);
                                mRecyclerView.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each change of the centered item refreshes the figures through showItem.
        mRecyclerView.setOnSelectedPositionChangedListener(this::showItem);
    }

    /**
     * Fills the figures from reports at position. An entry with a date is a day entry: its step
     * and mileage go to num1 and num2, and null shows as "0". An entry without a date is a period
     * summary: daily average and total steps go to num1 and num2, and average and total mileage go
     * to num3 and num4.
     */
    private void showItem(int position) {
        if (adapter.getItemCount() > 0) {
            if (reports.get(position).date != null) {
                num1.setText(reports.get(position).step == null ? "0" : reports.get(position).step);
                num2.setText(reports.get(position).mileage == null ? "0" : reports.get(position).mileage);
            } else {
                num1.setText(reports.get(position).dayAvgStep + "");
                num2.setText(reports.get(position).allStep + "");
                num3.setText(reports.get(position).dayAvgMileage == null ? "0" : reports.get(position).dayAvgMileage);
                num4.setText(reports.get(position).allMileage == null ? "0" : reports.get(position).allMileage);
            }
        }
    }

    @OnClick(R.id.dayLay)
    protected void dayClick() {
        switchPeriod(0);
    }

    @OnClick(R.id.weekLay)
    protected void weekClick() {
        switchPeriod(1);
    }

    @OnClick(R.id.monLay)
    protected void monClick() {
        switchPeriod(2);
    }

    /**
     * cur 0 selects day, 1 selects week, and any other value selects month. Each branch marks its
     * own tab with the check shape and blue text, greys the other two, sets the labels, then
     * loads. Only the week and month branches set period and reset num1 and num2 to "0"; the day
     * branch keeps the previous figures until an item is centered.
     */
    private void switchPeriod(int cur) {
        if (cur == 0) {
            dayNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_check));
            dayNum.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            dayStr.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            weekNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            weekNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            weekStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            monNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            monNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            monStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            line2.setVisibility(View.GONE);
            lay2.setVisibility(View.GONE);
            text1.setText(getString(R.string.step));
            text2.setText(getString(R.string.step_all_distance));
            loadDayReport();
        } else if (cur == 1) {
            period = "week";
            weekNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_check));
            weekNum.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            weekStr.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            dayNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            dayNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            dayStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            monNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            monNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            monStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            line2.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.VISIBLE);
            num1.setText("0");
            num2.setText("0");
            text1.setText(getString(R.string.step_avg));
            text2.setText(getString(R.string.step_all));
            loadPeriodReport();
        } else {
            period = "month";
            monNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_check));
            monNum.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            monStr.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            dayNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            dayNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            dayStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            weekNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            weekNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            weekStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            line2.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.VISIBLE);
            num1.setText("0");
            num2.setText("0");
            text1.setText(getString(R.string.step_avg));
            text2.setText(getString(R.string.step_all));
            loadPeriodReport();
        }
    }

    private void loadPeriodReport() {
        final int seq = ++requestSeq;
        ApiManager.getInstance().getService().listStepWeekReport(deviceCode, period)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        if (seq == requestSeq) showPeriodReports((List) o);
                    }

                    public void showPeriodReports(List<StepReportBean> data) {
                        try {
                            int max = 0;
                            for (StepReportBean report : data) {
                                // Bars here are scaled to the largest allStep: totals 5000, 12000
                                // and 9000 give max 12000.
                                if (report.allStep > max) {
                                    max = report.allStep;
                                }
                            }
                            if (data.size() > 0) {
                                reports = data;
                                // Reverses the response list in place before it backs the adapter,
                                // so the last entry received is shown first. showItem positions
                                // refer to this reversed order.
                                Collections.reverse(reports);
                                adapter = new StepChatApdater(StepReportActivity.this, reports);
                                adapter.setMaxValue(max);
                                adapter.setClickListener(StepReportActivity.this);
                                mRecyclerView.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each bar carries its position as an Integer tag, and tapping a bar asks the list to
        // center that position.
        mRecyclerView.moveToPosition((int) v.getTag());
    }

    /**
     * initData also uses this color for the title bar background.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.color_4775F4;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_step_report;
    }

    /**
     * No presenter; both requests go through ApiManager directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
