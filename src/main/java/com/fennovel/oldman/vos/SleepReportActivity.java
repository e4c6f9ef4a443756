/*
 * Shows a device's sleep report as a horizontal bar chart with a day view and week and month
 * summaries, and fills in detail text for the bar the chart centres on. Tab clicks go through
 * selectTab, which restyles the three tabs, swaps the two detail layouts and starts a request.
 * Each response goes to handleReports or handleSummaryReports, which build a fresh
 * SleepChatAdapter and scale its bars to the largest roll value in the list. The shared requestSeq
 * counter lets only the most recent request's response reach the chart, so fast tab switching
 * cannot leave an older list on screen. A centred or clicked bar ends in showSleepData.
 */
package com.fennovel.oldman.vos;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.SleepChatAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.SleepReportBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.widget.LocateCenterHorizontalView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SleepReportActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.daysLay)
    RelativeLayout daysLay;
    @BindView(R.id.weekMonthLay)
    RelativeLayout weekMonthLay;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    /**
     * Holds whichever list the chart currently shows. Only the latest request's response replaces it.
     */
    private List<SleepReportBean> sleepReports;
    /**
     * Each request method increments this before it subscribes. A response is applied only if the
     * number it captured still equals this field, and any later request changes the field.
     */
    private int requestSeq;
    /**
     * A new instance replaces this on every handled response. It stays null until the first
     * response is handled.
     */
    private SleepChatAdapter adapter;
    /**
     * Intent extra passed unchanged to both report endpoints. It is null if the extra was not
     * supplied.
     */
    private String mapData;

    @Override
    protected void initView() {

    }

    @OnClick(R.id.ctv_title_bar_left)
    protected void finishClick() {
        super.finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.sleep_count);
        mapData = getIntent().getStringExtra("map_data");
        selectTab(0);
        titleBar.setBackgroundColor(ContextCompat.getColor(this, getStatusBarColor()));
        titleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setLeftIcon(R.drawable.nav_back_white_icon);
        // Placeholder until a response handler replaces it with the received list.
        sleepReports = new ArrayList<>();
        initRecyclerView();
        // Issues a second day request after the one from selectTab(0). It raises requestSeq, so
        // only this request's response is applied.
        getSleepDayReport();
    }

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Color;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_704AF5;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_sleep_report;
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The chart reports the centred item's position here, and that position drives the detail
        // text.
        mRecyclerView.setOnSelectedPositionChangedListener((position) -> showSleepData(position));
    }

    /**
     * Requires adapter to have been set by a response handler, and does nothing when it is empty.
     * Items with a date fill the day layout: result, monitoring time and roll count. Items without
     * a date fill the three counters, showing "0" for a missing well or bad day count.
     */
    private void showSleepData(int position) {
        if (adapter.getItemCount() > 0) {
            SleepReportBean report = adapter.getReport(position);
            if (report.date != null) {
                if (report.referenceResult != null)
                    result.setText(report.referenceResult);
                else
                    result.setText("- -");
                if (report.gmtStart != null)
                    time.setText("监测时间：" + report.gmtStart + "-" + report.gmtEnd);
                else
                    time.setText("监测时间: - / -");
                value.setText("翻身" + report.roll + "次");
            } else {
                num1.setText(report.wellDay == null ? "0" : report.wellDay);
                num2.setText(report.badDay == null ? "0" : report.badDay);
                num3.setText(report.avgRollDay + "");
            }
        }
    }

    @OnClick(R.id.dayLay)
    protected void dayClick() {
        selectTab(0);
    }

    @OnClick(R.id.weekLay)
    protected void weekClick() {
        selectTab(1);
    }

    @OnClick(R.id.monLay)
    protected void monClick() {
        selectTab(2);
    }

    /**
     * 0 selects the day tab, 1 the week tab, and any other value falls to the month branch. The
     * request starts before the restyling, but its response is posted to the main thread, so the
     * view updates here always finish first.
     */
    private void selectTab(int tab) {
        if (tab == 0) {
            getSleepDayReport();
            dayNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_check));
            dayNum.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            dayStr.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));

            weekNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            weekNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            weekStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            monNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            monNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            monStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));

            daysLay.setVisibility(View.VISIBLE);
            weekMonthLay.setVisibility(View.GONE);
        } else if (tab == 1) {
            // The counters are reset so the previous summary does not show while the new one
            // loads.
            num1.setText("0");
            num2.setText("0");
            num3.setText("0");
            getSleepReportByType("week");
            weekNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_check));
            weekNum.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            weekStr.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));

            dayNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            dayNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            dayStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));

            monNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            monNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            monStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));

            daysLay.setVisibility(View.GONE);
            weekMonthLay.setVisibility(View.VISIBLE);
        } else {
            num1.setText("0");
            num2.setText("0");
            num3.setText("0");
            getSleepReportByType("month");
            monNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_check));
            monNum.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            monStr.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));

            dayNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            dayNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            dayStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));

            weekNum.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_step_uncheck));
            weekNum.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
            weekStr.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));

            daysLay.setVisibility(View.GONE);
            weekMonthLay.setVisibility(View.VISIBLE);
        }
    }

    private void getSleepDayReport() {
        // The pre-increment gives each request a unique number and makes it the latest at once.
        final int seq = ++requestSeq;
        ApiManager.getInstance().getService()
                .listSleepDayReport(mapData)
                .compose(this.<List<SleepReportBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<List<SleepReportBean>>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(List<SleepReportBean> sleepReports) {
                        // Responses from superseded requests are dropped here.
                        if (seq == requestSeq) handleReports(sleepReports);
                    }
                });
    }

    /**
     * An empty list clears the chart. Any exception, including one from
     * a null list, is caught and printed.
     */
    public void handleReports(List<SleepReportBean> sleepReports) {
        try {
            int roll = 0;
            // Keeps the largest roll as the chart's maximum. With rolls 3, 0 and 7 it ends at 7,
            // and an empty list leaves 0.
            for (SleepReportBean sleepReport : sleepReports) {
                if (sleepReport.roll != 0 && sleepReport.roll > roll) {
                    roll = Integer.valueOf(sleepReport.roll);
                }
            }
            // The response list itself becomes the adapter's data.
            this.sleepReports = sleepReports;
            adapter = new SleepChatAdapter(this, this.sleepReports);
            adapter.setMaxValue(roll);
            // Clicks on bars come back to onClick below.
            adapter.setClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * dateType is "week" or "month", as passed by selectTab.
     */
    private void getSleepReportByType(String dateType) {
        final int seq = ++requestSeq;
        ApiManager.getInstance().getService()
                .listSleepReport(mapData, dateType)
                .compose(this.<List<SleepReportBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<List<SleepReportBean>>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(List<SleepReportBean> sleepReports) {
                        if (seq == requestSeq) handleSummaryReports(sleepReports);
                    }
                });
    }

    // Week and month reports are scaled by the total roll count and shown in reverse order
    public void handleSummaryReports(List<SleepReportBean> sleepReports) {
        try {
            int allRoll = 0;
            // Takes the largest allRoll, not a sum: values 12, 30 and 5 give a maximum of 30.
            for (SleepReportBean sleepReport : sleepReports) {
                if (sleepReport.allRoll > allRoll) {
                    allRoll = sleepReport.allRoll;
                }
            }
            this.sleepReports = sleepReports;
            // Reverses the received list in place, so its last element becomes the chart's first
            // bar.
            Collections.reverse(this.sleepReports);
            adapter = new SleepChatAdapter(this, this.sleepReports);
            adapter.setMaxValue(allRoll);
            adapter.setClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            // On any failure, including a null list, the chart is reset to an empty adapter, and
            // the counters keep the zeros set by selectTab.
            e.printStackTrace();
            this.sleepReports = new ArrayList<>();
            adapter = new SleepChatAdapter(this, this.sleepReports);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Each clicked view must carry an Integer tag holding its position, and the chart then
        // moves to that position.
        mRecyclerView.moveToPosition((Integer) v.getTag());
    }
}
