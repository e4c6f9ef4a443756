/*
 * Shows one day of blood-pressure readings for a device as two line series, with the latest value,
 * time, unit, minimum, maximum and average above the chart. It opens on today's report; the title
 * bar's right button opens CalendarActivity, and the date it returns reloads the report for that
 * day. Each response goes to handleReport, which fills the text views and passes the reading list
 * to setChartData; setChartData builds or refills both series and highlights the last point. That
 * highlight calls onValueSelected, which marks the matching point in each series with an icon and
 * writes their values and time into the header.
 */
package com.fennovel.oldman.vos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.ReportBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.AppHelper;
import com.fennovel.oldman.utils.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Function: 血压报表
 */

@SuppressWarnings("unchecked")
public class BloodReportActivity extends BaseActivity implements OnChartValueSelectedListener {

    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.value)
    TextView mValue;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.min)
    TextView mMin;
    @BindView(R.id.max)
    TextView mMax;
    @BindView(R.id.avg)
    TextView mAvg;
    @BindView(R.id.unit)
    TextView mUnit;
    private String deviceCode;
    /**
     * Today's date as "yyyy-MM-dd"; compared with a picked date to choose between the fixed title
     * and the date itself.
     */
    private String todayDate;

    /**
     * Points that currently carry icons, one per series; kept so the next selection or a
     * deselection can remove those icons.
     */
    private Entry shrinkEntry;
    private Entry relaxEntry;


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.blood_today);
        titleBar.setRightText(getString(R.string.heart_calendar));
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));

        deviceCode = getIntent().getStringExtra("device_code");

        todayDate = DateUtils.formatCurrentDate("yyyy-MM-dd");

        initChart();

        // initChart runs first so the chart already has its settings and selection listener when
        // data arrives.
        loadBloodReport(todayDate);
    }


    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_blood_report;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onTitleRightClick() {
        Intent intent = new Intent(this, CalendarActivity.class);
        intent.putExtra("device_code", deviceCode);
        intent.putExtra("vostype", "bp");
        // Request code 0; onActivityResult checks neither it nor the result code and acts on any
        // returned intent with a "clickTime" extra.
        startActivityForResult(intent, 0);
        super.onTitleRightClick();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getStringExtra("clickTime") != null) {
            // The picked date arrives unpadded and is re-formatted padded, e.g. month 3 and day 5
            // become "03" and "05", so it can be compared with todayDate and sent to the service.
            // A string that fails to parse is caught and logged, leaving the title and chart as
            // they were.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-M-d");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                String newTime = simpleDateFormat2.format(simpleDateFormat1.parse(data.getStringExtra("clickTime")));
                if (todayDate.equals(newTime)) {
                    setTitle(R.string.blood_today);
                } else {
                    setTitle(newTime);
                }
                loadBloodReport(newTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the readings of pastTime for deviceCode, bound to the lifecycle, with a
     * LoadingDialog passed to the callback, and handles the result on the main thread.
     */
    @SuppressLint("NewApi")
    private void loadBloodReport(String pastTime) {
        ApiManager.getInstance().getService().getBloodHistoryData(deviceCode, pastTime)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    @SuppressLint("NewApi")
                    public void onNext(Object reportBean) {
                        handleReport((ReportBean) reportBean);
                    }

                    @SuppressLint("NewApi")
                    public void handleReport(ReportBean reportBean) {
                        // Each missing text field is blanked or shown as "- -", so no value from a
                        // previously shown day survives a reload.
                        if (reportBean.unit != null) {
                            mUnit.setText(reportBean.unit);
                        } else {
                            mUnit.setText("");
                        }
                        if (reportBean.recentData != null) {
                            mValue.setText(reportBean.recentData);
                        } else {
                            mValue.setText("");
                        }
                        if (reportBean.gmtCreate != null) {
                            mTime.setText(reportBean.gmtCreate);
                        } else {
                            mTime.setText("");
                        }
                        if (reportBean.minData != null) {
                            mMin.setText(reportBean.minData);
                        } else {
                            mMin.setText("- -");
                        }
                        if (reportBean.maxData != null) {
                            mMax.setText(reportBean.maxData);
                        } else {
                            mMax.setText("- -");
                        }
                        if (reportBean.avgData != null) {
                            mAvg.setText(reportBean.avgData);
                        } else {
                            mAvg.setText("- -");
                        }
                        // A null or empty list still goes through setChartData, which then plots a
                        // single placeholder point instead of keeping the old day's lines.
                        if (reportBean.uploadDataDetails != null && reportBean.uploadDataDetails.size() > 0) {//列表
                            setChartData(reportBean.uploadDataDetails);
                        } else {
                            setChartData(new ArrayList<>());
                        }
                    }

                    @Override
                    protected void onFailure(int code, String errorTip) {
                        super.onFailure(code, errorTip);
                        // After the base failure handling, the chart is reset to the placeholder
                        // so a failed reload stops showing the previous day.
                        setChartData(new ArrayList<>());
                    }
                });
    }

    /**
     * Configures the chart once: scaling is off while dragging is on, the right axis is hidden and
     * the legend draws no forms. The x range runs from -12.5 to 1437.5 in the units setChartData
     * uses for x, and the left axis is fixed at 0 to 210, the same value used as the y hint when
     * selected points are looked up.
     */
    private void initChart() {
        chart.setNoDataText(getString(R.string.data_null_not));
        chart.setBackgroundResource(R.color.white);

        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        chart.animateX(1000);


        chart.getAxisRight().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置坐标轴的位置。
        xAxis.setGridColor(getResources().getColor(R.color.color_char_grid));
        xAxis.setTextSize(12f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisMinimum(-12.5f);
        xAxis.setAxisMaximum(1437.5f);
        //设置label和坐标线之间的空白距离
        xAxis.setXOffset(10f);
        xAxis.setYOffset(10f);

        //设置每个坐标之间的间隔
        xAxis.setGranularity(1f);
        //设置label的颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.color_char));
        //设置x轴坐标线的颜色
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.color_char_grid));
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
        leftAxis.setTextSize(12f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(210f);
        leftAxis.setXOffset(10f);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(getResources().getColor(R.color.color_char_line));
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The (0,0) placeholder plotted for an empty day is ignored, so highlighting it writes no
        // values and sets no icons.
        if (e.getX() == 0 && e.getY() == 0) {
            return;
        }
        // Icons from the previous selection are removed before the new pair is marked, so at most
        // one point per series shows an icon.
        if (shrinkEntry != null)
            shrinkEntry.setIcon((Drawable) null);
        if (relaxEntry != null)
            relaxEntry.setIcon((Drawable) null);

        // The same x is looked up in both series; the second argument picks the entry whose y is
        // nearest 210 when several share that x. Series 0 holds the number before the slash and
        // series 1 the number after it.
        Entry shrink = ((ILineDataSet) chart.getLineData().getDataSetByIndex(0)).getEntryForXValue(e.getX(), 210f);
        Entry relax = ((ILineDataSet) chart.getLineData().getDataSetByIndex(1)).getEntryForXValue(e.getX(), 210f);

        shrink.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_blood_shrink));
        relax.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_blood_ralax));

        shrinkEntry = shrink;
        relaxEntry = relax;


        // Values are cut to integers, e.g. points at 120.0 and 80.0 show as "120/80"; the time
        // comes from the ReportValue stored as the selected entry's data.
        mValue.setText((int) shrinkEntry.getY() + "/" + (int) relaxEntry.getY());
        ReportBean.ReportValue bean = (ReportBean.ReportValue) e.getData();
        mTime.setText(bean.gmtCreate);


    }

    /**
     * Only the icons are cleared; the header keeps the last selected values.
     */
    @Override
    public void onNothingSelected() {
        if (shrinkEntry != null)
            shrinkEntry.setIcon((Drawable) null);
        if (relaxEntry != null)
            relaxEntry.setIcon((Drawable) null);
    }

    /**
     * Turns each reading into two points at the same x, taken from AppHelper.minutesSinceMidnight
     * of its time: the number before the slash goes to the first series and the one after it to
     * the second, so "120/80" yields y values 120 and 80. Readings with an empty value or time are
     * skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setChartData(List<ReportBean.ReportValue> values) {
        ArrayList<Entry> entries;
        ArrayList<Entry> entries2;
        entries = new ArrayList();
        entries2 = new ArrayList();
        // With no readings the first series gets one (0,0) entry with no data object and the
        // second stays empty; onValueSelected ignores that point.
        if (values.size() == 0) {
            entries.add(new Entry(0, 0, null, null));
        } else {
            // Walks the list from its end, so points are added in the reverse of the response
            // order.
            for (int k = values.size() - 1; k >= 0; k--) {
                if (StringUtils.isEmpty(values.get(k).value) || StringUtils.isEmpty(values.get(k).gmtCreate))
                    continue;
                float val1 = Float.valueOf(values.get(k).value.split("/")[0]);
                float val2 = Float.valueOf(values.get(k).value.split("/")[1]);
                entries.add(new Entry(AppHelper.minutesSinceMidnight(values.get(k).gmtCreate), val1, null, values.get(k)));
                entries2.add(new Entry(AppHelper.minutesSinceMidnight(values.get(k).gmtCreate), val2, null, values.get(k)));
            }
        }


        // On later loads the two existing data sets are refilled in place and keep their styling;
        // only the first load builds and styles new sets.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();

            LineDataSet set2 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(1);
            set2.setValues(entries2);
            set2.notifyDataSetChanged();

            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(entries, "");
            // Icons are drawn so the markers set by onValueSelected appear on the selected points.
            dataSet.setDrawIcons(true);
            dataSet.setColor(ContextCompat.getColor(this, R.color.color_char));
            dataSet.setCircleColor(ContextCompat.getColor(this, R.color.color_char_circle));
            dataSet.setHighLightColor(ContextCompat.getColor(this, R.color.color_char));

            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(6f);
            dataSet.setCircleHoleRadius(3f);

            dataSet.setDrawHorizontalHighlightIndicator(false);        // 禁用高亮点指示线
            dataSet.setDrawCircleHole(false);
            dataSet.setDrawFilled(true);
            //禁用线上的值显示
            dataSet.setDrawValues(false);
            dataSet.setDrawVerticalHighlightIndicator(false);
            dataSet.enableDashedHighlightLine(10f, 15f, 0f);
            dataSet.setFillColor(getResources().getColor(R.color.color_20_091433));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);


            LineDataSet dataSet2 = new LineDataSet(entries2, "");
            dataSet2.setDrawIcons(true);
            dataSet2.setColor(ContextCompat.getColor(this, R.color.color_4775F4));
            dataSet2.setCircleColor(ContextCompat.getColor(this, R.color.color_1a4775f4));
            dataSet2.setHighLightColor(ContextCompat.getColor(this, R.color.color_4775F4));

            dataSet2.setLineWidth(2f);
            dataSet2.setCircleRadius(6f);
            dataSet2.setCircleHoleRadius(3f);

            dataSet2.setDrawHorizontalHighlightIndicator(false);        // 禁用高亮点指示线
            dataSet2.setDrawCircleHole(false);
            dataSet2.setDrawFilled(true);
            //禁用线上的值显示
            dataSet2.setDrawValues(false);
            dataSet2.setDrawVerticalHighlightIndicator(false);
            dataSet2.enableDashedHighlightLine(10f, 15f, 0f);
            dataSet2.setFillColor(getResources().getColor(R.color.color_20_091433));

            dataSets.add(dataSet2);


            LineData data = new LineData(dataSets);

            chart.setData(data);
        }
        // Highlighting the last added point of the first series calls onValueSelected, so the
        // header shows that point's reading; its x is cut to an int before the call.
        if (entries.size() > 0) {
            chart.highlightValue(((Float) entries.get(entries.size() - 1).getX()).intValue(), 0);
        }
        chart.invalidate();


    }
}
