package com.fennovel.oldman.more;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.b.b;
import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.f.c;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.oldman.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Both time fields share one picker; a(Date, View) writes the chosen time into whichever field
 * opened it.
 */
public class BootTimingActivity extends BaseActivity implements g {
    @BindView(R.id.tx_close)
    TextView mTextViewClose;
    @BindView(R.id.tx_boot)
    TextView mTextViewBoot;
    private c pickerView;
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
        // 24-hour format, e.g. 7:05 pm is shown as "19:05".
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    private void showPicker(View v) {
        // Only the first call builds the picker; later calls reuse it, so the range and styling
        // below are fixed from then on.
        if (pickerView != null) {
            pickerView.a(v);
            return;
        }

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one below the calendar month;
        // the time of day stays at the current time.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        pickerView = new b(this, this)
                .a(selectedDate)
                .a(startDate, endDate)
                .a(R.layout.layout_time_picker, null)
                .i(16)
                .a(new boolean[]{false, false, false, true, true, false})
                .a(getString(R.string.label_year), getString(R.string.label_month), getString(R.string.label_day), "", "", "")
                .a(2f)
                .a(getString(R.string.confirm))
                .b(getString(R.string.cancel))
                .g(14)
                .b(ContextCompat.getColor(this, R.color.color_333333))
                .c(ContextCompat.getColor(this, R.color.color_333333))
                .e(ContextCompat.getColor(this, R.color.common_white))
                .a(0, 0, 0, 0, 0, 0)
                .e(false)
                .j(0xFFE8E8E8)
                .a();
        pickerView.a(v);
    }

    @Override
    public void a(Date date, View v) {
        // Views other than the two time fields are ignored.
        if (v.getId() == R.id.tx_close) {
            mTextViewClose.setText(timeFormat.format(date));
        } else if (v.getId() == R.id.tx_boot) {
            mTextViewBoot.setText(timeFormat.format(date));
        }
    }
}
