/*
 * Shows a scrolling list of calendar months, as many as DateUtils.getMonthsBetween counts from
 * 2018-12-31 to now, and marks the days the server reports. initData fixes the current year and
 * month; buildMonths then walks backwards one month per step, and addMonth turns each month into a
 * DateBean whose day list starts with blank cells. The list is reversed so the oldest month comes
 * first, and the view scrolls to the newest. After the grid exists, one of two requests runs,
 * chosen by whether a vostype extra was given. Both group the returned dates by their first seven
 * characters into datesByMonth and pass that map to the adapter.
 */
package com.fennovel.oldman.vos;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.CalendarMonthAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.CalendarBean;
import com.fennovel.oldman.entity.DateBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts at the current month and drops by one for every month built, so it reaches zero and
     * then goes negative; buildMonths only uses it to tell whether it is still in the starting
     * year.
     */
    private int currentMonth;
    /**
     * Year of the month being built; buildMonths lowers it by one each time the walk crosses into
     * an earlier year.
     */
    private int currentYear;
    private ListView calendarList;
    private CalendarMonthAdapter calendarAdapter;

    @BindView(R.id.text_sunday)
    TextView mTextSunday;
    @BindView(R.id.text_monday)
    TextView mTextMonday;
    @BindView(R.id.text_tuesday)
    TextView mTextTuesday;
    @BindView(R.id.text_wednesday)
    TextView mTextWednesday;
    @BindView(R.id.text_thursday)
    TextView mTextThursday;
    @BindView(R.id.text_friday)
    TextView mTextFriday;
    @BindView(R.id.text_saturday)
    TextView mTextSaturday;
    /**
     * Replaced by a new list on each addMonth call, so every DateBean keeps its own day list.
     */
    private List<String> dayStrings;
    /**
     * Stays 0 if the start date fails to parse, and then buildMonths adds no months.
     */
    private int monthCount;
    private String deviceCode;

    /**
     * Filled newest month first by buildMonths, then reversed in initData; the adapter is given
     * this same list.
     */
    private List<DateBean> dateBeans = new ArrayList<>();
    /**
     * Created in initData before either request starts, because both callbacks clear it.
     */
    private Map<String, List<String>> datesByMonth;
    private String vosType;

    /**
     * Month number used once the walk has left the starting year; it counts down from 12 and is
     * reset to 12 when it reaches 0.
     */
    private int monthCursor = 12;
    private Map<Integer, List<String>> dayCache = new HashMap<>();
    private int counter = 0;
    private List<String> tempDates = null;

    @Override
    protected void initView() {

    }

    /**
     * Sets the seven column header labels from string resources, one per bound TextView.
     */
    private void initWeekdays() {
        mTextSunday.setText(getString(R.string.seven));
        mTextMonday.setText(getString(R.string.one));
        mTextTuesday.setText(getString(R.string.two));
        mTextWednesday.setText(getString(R.string.three));
        mTextThursday.setText(getString(R.string.four));
        mTextFriday.setText(getString(R.string.five));
        mTextSaturday.setText(getString(R.string.six));


    }

    /**
     * Builds the month list newest first. Starting in March, the first three steps take the first
     * branch and add months 3, 2 and 1 of the current year. At currentMonth 0 the year drops and
     * month 12 is added. After that the last branch adds 11, 10 and so on, wrapping monthCursor
     * back to 12 and dropping the year after each January. It changes currentYear, currentMonth
     * and monthCursor, so it must run once, after initData has set the first two.
     */
    private void buildMonths() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date from = sdf.parse("2018-12-31");
            Date end = Calendar.getInstance().getTime();
            monthCount = DateUtils.getMonthsBetween(from, end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < monthCount; i++) {

            if (currentMonth > 0) {//仍在当年，直接加月份
                int dayCountByMonth = DateUtils.getDaysInMonth(currentYear, currentMonth);
                int firstDay = DateUtils.getWeekDay(currentYear, currentMonth, 1);
                addMonth(currentYear, currentMonth, dayCountByMonth, firstDay);
            } else if (currentMonth == 0) {//如果等于0年份-1月份设为12
                // The year is lowered before the month is built, so this December belongs to the
                // previous year.
                currentYear--;
                int dayCountByMonth = DateUtils.getDaysInMonth(currentYear, monthCursor);
                int firstDay = DateUtils.getWeekDay(currentYear, monthCursor, 1);
                addMonth(currentYear, monthCursor, dayCountByMonth, firstDay);
                monthCursor--;
            } else {//往前减月份
                // A monthCursor of 0 means January was just added, so the walk wraps to December
                // of the year before.
                if (monthCursor == 0) {
                    monthCursor = 12;
                    currentYear = currentYear - 1;
                }
                int dayCountByMonth = DateUtils.getDaysInMonth(currentYear, monthCursor);
                int firstDay = DateUtils.getWeekDay(currentYear, monthCursor, 1);

                addMonth(currentYear, monthCursor, dayCountByMonth, firstDay);
                monthCursor--;
            }
            // Decremented on every step, including after the year changes, so once the starting
            // year is done it stays at or below zero and the first branch is never taken again.
            currentMonth--;
        }
    }

    /**
     * Builds one DateBean: firstDay blank cells followed by one entry per day. A 30-day month with
     * firstDay 2 gives 32 entries, with indices 0 and 1 empty and index 2 holding "2019-4-1". Day
     * and month in these entries are not zero-padded.
     */
    private void addMonth(int year, int month, int dayCountByMonth, int firstDay) {
        Log.e("date", year + "-" + month + "-" + firstDay);
        dayStrings = new ArrayList<>();
        for (int i = 0, day = 1; i < dayCountByMonth + firstDay; i++) {
            if (i < firstDay || day > dayCountByMonth) {
                dayStrings.add("");
            } else {
                dayStrings.add(year + "-" + month + "-" + day);
                day++;
            }
        }
        // The label pads the month to two digits, so month 3 of 2019 gives 2019年03月, unlike the
        // day entries above.
        String monthContent = month + "";
        if (month < 10) {
            monthContent = "0" + monthContent;
        }
        DateBean dateBean = new DateBean();
        dateBean.dateYear = year + "年" + monthContent + "月";

        dateBean.dayList = dayStrings;
        dateBeans.add(dateBean);

    }


    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_calandar;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.heart_calendar);
        deviceCode = getIntent().getStringExtra("device_code");
        vosType = getIntent().getStringExtra("vostype");
        initWeekdays();
        currentYear = DateUtils.getCurrentYear();
        currentMonth = DateUtils.getCurrentMonth();
        calendarList = findViewById(R.id.calendar_list);
        buildMonths();
        Collections.reverse(dateBeans);
        calendarAdapter = new CalendarMonthAdapter(this, dateBeans);
        calendarList.setAdapter(calendarAdapter);
        calendarList.setSelection(dateBeans.size() -1);
        datesByMonth = new HashMap<>();
        // A vostype extra selects the per-type calendar request; without it the request for the
        // measurement date range runs.
        if (vosType != null) {
            loadTypeCalendar();
        } else {
            loadMeasureDates();
        }
    }

    @Override
    public void onClick(View v) {
        calendarList.setSelection(dateBeans.size() - 1);
    }

    /**
     * 按类型获取日历数据
     */
    protected void loadTypeCalendar() {
        showLoading();
        // bindToLifecycle ties the subscription to the activity's lifecycle, and observeOn
        // delivers results on the main thread, where the adapter and toasts are touched.
        ApiManager
                .getInstance()
                .getService()
                .listDataCalendar(deviceCode, vosType)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        handleCalendarData((List<CalendarBean>) o);
                    }

                    // Rebuilds datesByMonth from scratch on each call, grouping gmtCreate values
                    // by their first seven characters, so "2019-03-05 10:00" goes under "2019-03".
                    // A null value, or one shorter than seven characters, throws. An empty result
                    // leaves the map empty, and setMarkedDays is not called.
                    public void handleCalendarData(List<CalendarBean> list) {
                        showContent();
                        datesByMonth.clear();
                        for (CalendarBean bean : list) {
                            String monthKey = bean.gmtCreate.substring(0, 7);
                            if (datesByMonth.get(monthKey) != null) {
                                List<String> dds = datesByMonth.get(monthKey);
                                dds.add(bean.gmtCreate);
                            } else {
                                List<String> dds = new ArrayList<>();
                                dds.add(bean.gmtCreate);
                                datesByMonth.put(monthKey, dds);
                            }
                        }
                        if (!datesByMonth.isEmpty()) {

                            calendarAdapter.setMarkedDays(datesByMonth);


                        }
                    }


                    @Override
                    protected void onFailure(int code, String message) {
                        // The server message is shown as a toast only when it is non-empty.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                    }
                });
    }

    /**
     * 获取测量日期列表
     */
    protected void loadMeasureDates() {
        showLoading();
        // The dates asked for span the month list, from 2018-12-31 to today.
        ApiManager
                .getInstance()
                .getService()
                .listLocusCalendar(deviceCode, "2018-12-31", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        handleDateList((List<String>) o);
                    }

                    // Same grouping as handleCalendarData, except that the list holds plain date
                    // strings, each filed under its first seven characters.
                    public void handleDateList(List<String> list) {
                        showContent();
                        datesByMonth.clear();
                        for (String date : list) {
                            String monthKey = date.substring(0, 7);
                            if (datesByMonth.get(monthKey) != null) {
                                List<String> dds = datesByMonth.get(monthKey);
                                dds.add(date);
                            } else {
                                List<String> dds = new ArrayList<>();
                                dds.add(date);
                                datesByMonth.put(monthKey, dds);
                            }
                        }
                        if (!datesByMonth.isEmpty()) {

                          calendarAdapter.setMarkedDays(datesByMonth);


                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                    }
                });
    }


}
