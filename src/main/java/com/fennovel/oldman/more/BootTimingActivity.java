/*
 * Lets the user pick two times of day, one for the close field and one for the boot field, and
 * writes each choice into its field as "HH:mm". Taps on either field go through showPicker, which
 * builds one hour-and-minute picker on first use and only reshows it later. The tapped view
 * travels with the picker and comes back to onTimeSelect. timeFormat is created in initData, which
 * must run before any selection, and the chosen times are only displayed: nothing here stores or
 * sends them.
 */
package com.fennovel.oldman.more;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.oldman.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Both time fields share one picker; onTimeSelect(Date, View) writes the chosen time into whichever field
 * opened it.
 */
public class BootTimingActivity extends BaseActivity implements OnTimeSelectListener {
    @BindView(R.id.tx_close)
    TextView mTextViewClose;
    @BindView(R.id.tx_boot)
    TextView mTextViewBoot;
    private TimePickerView pickerView;
    /**
     * Created in initData with the default locale; "HH" is a 24-hour clock, so 9:05 pm shows as
     * "21:05".
     */
    private SimpleDateFormat timeFormat;

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_timing_boot;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.tx_close)
    protected void close() {
        showPicker(mTextViewClose);
    }

    @OnClick(R.id.tx_boot)
    protected void boot() {
        showPicker(mTextViewBoot);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.more_timing);
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    private void showPicker(View v) {
        // The picker is built once and kept, so later opens skip the builder and only pass the new
        // anchor view; every setting below applies to all later opens.
        if (pickerView != null) {
            pickerView.show(v);
            return;
        }

        // Calendar months count from zero, so the month arguments below are one less than the
        // calendar month they name.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        // Of the six type flags only the fourth and fifth, hour and minute, are true, so those are
        // the only columns shown and the year, month and day labels never appear.
        pickerView = new TimePickerBuilder(this, this)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_time_picker, null)
                .setContentTextSize(16)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel(getString(R.string.label_year), getString(R.string.label_month), getString(R.string.label_day), "", "", "")
                .setLineSpacingMultiplier(2f)
                .setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setSubCalSize(14)
                .setCancelColor(ContextCompat.getColor(this, R.color.color_333333))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_333333))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.common_white))
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCyclic(false)
                .setDividerColor(0xFFE8E8E8)
                .build();
        // The tapped view is handed to show, so it comes back as the second argument of
        // onTimeSelect.
        pickerView.show(v);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Matching is by view id, so a view other than the two fields leaves both texts unchanged.
        if (v.getId() == R.id.tx_close) {
            mTextViewClose.setText(timeFormat.format(date));
        } else if (v.getId() == R.id.tx_boot) {
            mTextViewBoot.setText(timeFormat.format(date));
        }
    }
}
