/*
 * Shows one day's heart-rate or pulse readings for a device as summary text fields and a line
 * chart whose x axis is minutes of the day. initData picks the mode from the "islx" extra, sets up
 * the chart and loads today's report. The title-bar button opens CalendarActivity, and
 * onActivityResult reloads for the picked date. Every load goes through loadHeartReport: its
 * callback fills the text fields and hands the reading list to setChartData, which builds the
 * styled data set once and afterwards only replaces its values. setChartData then highlights one
 * point, which runs onValueSelected to update the shown value, the time and the heart icon.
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
import com.github.mikephil.charting.components.Description;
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

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HeartReportActivity extends BaseActivity implements OnChartValueSelectedListener {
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
    @BindView(R.id.note1)
    TextView note1;
    @BindView(R.id.note2)
    TextView note2;
    @BindView(R.id.note3)
    TextView note3;
    @BindView(R.id.unit)
    TextView mUnit;
    /**
     * Current date as yyyy-MM-dd; onActivityResult compares the reformatted picked date with it to
     * choose between restoring the mode title and showing the date.
     */
    private String today;
    /**
     * Device id from the "device_code" extra; sent with every report request and passed on to the
     * calendar.
     */
    private String deviceCode;
    /**
     * Entry that currently carries the heart icon, so the next selection can clear it first.
     */
    private Entry selectedEntry;
    /**
     * True when started with "islx" set; it chooses the pulse title and labels, and which title
     * onActivityResult restores for today.
     */
    private boolean pulseMode;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go straight through ApiManager.
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_heart_today;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pulse mode only changes the title and the three summary labels; the request and the
        // chart are the same in both modes.
        if (getIntent().getBooleanExtra("islx", false)) {
            setTitle(R.string.pulse_title);
            pulseMode = true;
            note1.setText(R.string.pulse_most_hight);
            note2.setText(R.string.pulse_most_low);
            note3.setText(R.string.pulse_average);
        } else {
            setTitle(R.string.heart_today);
        }
        titleBar.setRightText(getString(R.string.heart_calendar));
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(HeartReportActivity.this, R.color.color_4775F4));
        deviceCode = getIntent().getStringExtra("device_code");
        // initChart runs before the first load so the selection listener and axis ranges are in
        // place when setChartData highlights a point.
        today = DateUtils.formatCurrentDate("yyyy-MM-dd");
        initChart();
        loadHeartReport(today);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    @Override
    public void onTitleRightClick() {
        // The calendar gets request code 0 and the "hr" type; onActivityResult ignores the request
        // code and only looks for a "clickTime" extra.
        Intent intent1 = new Intent(HeartReportActivity.this, CalendarActivity.class);
        intent1.putExtra("device_code", deviceCode);
        intent1.putExtra("vostype", "hr");
        startActivityForResult(intent1, 0);
        super.onTitleRightClick();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the calendar returns no data or no clickTime, nothing is reloaded.
        if (data != null && data.getStringExtra("clickTime") != null) {
            // clickTime uses the unpadded pattern yyyy-M-d; parsing with it and formatting with
            // yyyy-MM-dd pads month and day to two digits, so the string matches today and the
            // request format. If parsing fails the exception is printed and no reload happens.
            SimpleDateFormat simpl1 = new SimpleDateFormat("yyyy-M-d");
            SimpleDateFormat simpl2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                String date = simpl2.format(simpl1.parse(data.getStringExtra("clickTime")));
                if (today.equals(date)) {
                    // Back on today the mode title is restored; any other day shows the date
                    // itself as the title.
                    setTitle(pulseMode ? R.string.pulse_title : R.string.heart_today);
                } else {
                    setTitle(date);
                }
                loadHeartReport(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches the report for one yyyy-MM-dd date. The subscription is disposed on DESTROY, results
     * arrive on the main thread, and a LoadingDialog is handed to BaseResponseCallback.
     */
    private void loadHeartReport(String date) {
        ApiManager.getInstance().getService()
                .getHistoryHealthData(deviceCode, date)
                .compose(bindUntilActivityEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(HeartReportActivity.this)) {

                    @SuppressLint("NewApi")
                    @Override
                    public void onNext(Object value) {
                        // The value is cast to ReportBean; any other type would throw
                        // ClassCastException here.
                        bindReport((ReportBean) value);
                    }

                    @SuppressLint("NewApi")
                    public void bindReport(ReportBean value) {

                        // Resets any pinch zoom so each newly loaded day is shown in full.
                        if (!chart.isFullyZoomedOut()) {
                            chart.fitScreen();
                        }
                        // A missing unit, latest value or time shows blank, while a missing min,
                        // max or average shows "- -".
                        if (value.unit != null) {
                            mUnit.setText(value.unit);
                        } else {
                            mUnit.setText("");
                        }

                        if (value.recentData != null) {
                            mValue.setText(value.recentData);
                        } else {
                            mValue.setText("");
                        }
                        if (value.gmtCreate != null) {
                            mTime.setText(value.gmtCreate);
                        } else {
                            mTime.setText("");
                        }
                        if (value.minData != null) {
                            mMin.setText(value.minData);
                        } else {
                            mMin.setText("- -");
                        }
                        if (value.maxData != null) {
                            mMax.setText(value.maxData);
                        } else {
                            mMax.setText("- -");
                        }
                        if (value.avgData != null) {
                            mAvg.setText(value.avgData);
                        } else {
                            mAvg.setText("- -");
                        }

                        // A null or empty detail list clears the chart to the placeholder point.
                        if (value.uploadDataDetails != null && value.uploadDataDetails.size() > 0) {
                            setChartData(value.uploadDataDetails);
                        } else {
                            setChartData(new ArrayList<>());
                        }

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // On failure the chart is cleared the same way, but the text fields keep
                        // whatever the previous load showed.
                        setChartData(new ArrayList<>());
                    }
                });
    }

    /**
     * Sets up the chart once; axis ranges are fixed and are not fitted to the data.
     */
    private void initChart() {
        chart.setNoDataText(getString(R.string.data_null_not));
        chart.setBackgroundResource(R.color.white);
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);
        Description des = chart.getDescription();
        des.setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);
        chart.animateX(1000);

        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setGridColor(getResources().getColor(R.color.color_char_grid));
        chart.getXAxis().setTextSize(12);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setAxisLineWidth(1f);
        // x axis spans the minutes of one day
        chart.getXAxis().setAxisMinimum(-.5f);
        // The range -0.5 to 1439.5 (23 * 60 + 59.5) leaves half a unit beyond minute 0 and minute
        // 1439, and granularity 1 keeps labels on whole minutes.
        chart.getXAxis().setAxisMaximum(23f * 60 + 59.5f);
        chart.getXAxis().setXOffset(10f);
        chart.getXAxis().setYOffset(10f);
        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setAxisLineColor(ContextCompat.getColor(HeartReportActivity.this, R.color.color_char));
        chart.getXAxis().setTextColor(ContextCompat.getColor(HeartReportActivity.this, R.color.color_char_grid));

        Legend l = chart.getLegend();
        // The legend form is hidden and its text white, so the data set's empty label does not
        // show on the white background.
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(ContextCompat.getColor(HeartReportActivity.this, R.color.color_8290B8));
        leftAxis.setTextSize(12);
        // Fixed y range 0 to 210 (30 * 7); the axis does not grow for readings above 210.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(30f * 7);
        leftAxis.setXOffset(10f);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(getResources().getColor(R.color.color_char_line));

    }

    /**
     * Called by the chart on taps and through the highlight in setChartData. Moves the heart icon
     * from the previous entry to this one and shows its y truncated to int as the current value,
     * e.g. 72.6 shows "72".
     */
    @Override
    @SuppressLint("NewApi")
    public void onValueSelected(Entry e, Highlight h) {

        // Skips the (0, 0) placeholder that setChartData adds when there are no readings, so an
        // empty chart gets no icon and the text fields stay as they are.
        if (e.getX() == 0 && e.getY() == 0) {
            return;
        }
        if (selectedEntry != null) {
            selectedEntry.setIcon((Drawable) null);
        }
        selectedEntry = e;
        e.setIcon(ContextCompat.getDrawable(HeartReportActivity.this, R.drawable.ic_heart));
        mValue.setText("" + (int) e.getY());
        // Real points carry their ReportValue as data, so its gmtCreate becomes the shown time.
        if (e.getData() != null) {
            ReportBean.ReportValue value = (ReportBean.ReportValue) e.getData();
            mTime.setText(value.gmtCreate);
        }
    }

    @Override
    public void onNothingSelected() {
        // Clears the icon but keeps selectedEntry, so the next selection clears it again without
        // effect.
        if (selectedEntry != null) {
            selectedEntry.setIcon((Drawable) null);
        }
    }

    /**
     * Turns the reading list into chart entries and shows them. Readings are walked from last to
     * first, so readings [A, B, C] become entries C, B, A and A ends up last. Items with an empty
     * value or gmtCreate are skipped, and a non-numeric value throws NumberFormatException from
     * Float.valueOf.
     */
    private void setChartData(List<ReportBean.ReportValue> uploadDataDetails) {

        ArrayList<Entry> values = new ArrayList<Entry>();
        if (uploadDataDetails.size() == 0) {
            // An empty list still gets one entry at (0, 0) with no data, so the chart has a data
            // set to draw instead of its no-data text.
            values.add(new Entry(0, 0, null, null));
        } else {
            for (int i = uploadDataDetails.size() - 1; i >= 0; i--) {
                if (!StringUtils.isEmpty(uploadDataDetails.get(i).value) && !StringUtils.isEmpty(uploadDataDetails.get(i).gmtCreate)) {
                    float v = Float.valueOf(uploadDataDetails.get(i).value);
                    // x is the minute of the day that AppHelper.minutesSinceMidnight returns for
                    // gmtCreate, matching the axis range; the ReportValue travels along as the
                    // entry's data.
                    values.add(new Entry(AppHelper.minutesSinceMidnight(uploadDataDetails.get(i).gmtCreate),
                            v, null, uploadDataDetails.get(i)));

                }
            }
        }


        // After the first call the chart keeps its one data set; later calls swap its values and
        // then notify the set, the data and the chart in that order so bounds are recomputed.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {


            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);

            set1.setValues(values);

            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // The first call builds the single data set and its styling; the empty label pairs
            // with the hidden legend.
            LineDataSet set1 = new LineDataSet(values, "");

            // Icons must be drawn for the heart set in onValueSelected to appear.
            set1.setDrawIcons(true);
            set1.setColor(ContextCompat.getColor(HeartReportActivity.this, R.color.color_char));
            set1.setCircleColor(ContextCompat.getColor(HeartReportActivity.this, R.color.color_char_circle));
            set1.setHighLightColor(ContextCompat.getColor(HeartReportActivity.this, R.color.color_char));
            set1.setLineWidth(2f);
            set1.setCircleRadius(6.0f);
            set1.setCircleHoleRadius(3f);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawCircleHole(false);
            set1.setDrawFilled(true);

            set1.setDrawValues(false);
            set1.setDrawVerticalHighlightIndicator(false);
            set1.enableDashedHighlightLine(10f, 15f, 0f);

            set1.setFillColor(getResources().getColor(R.color.color_20_091433));

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            LineData data = new LineData(dataSets);

            chart.setData(data);


        }
        // values is empty only when every reading was skipped. The last entry, the list's first
        // item, is highlighted on data set 0 with its x truncated to a whole minute, and the chart
        // then calls onValueSelected.
        if (values.size() > 0) {
            chart.highlightValue((float) (int) values.get(values.size() - 1).getX(), 0);
        }
        chart.invalidate();
    }
}
