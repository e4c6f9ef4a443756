/*
 * Loads a device's sleep monitoring setting, lets the user edit the switch and the start and end
 * times, and saves them back. loadSetting fills the screen through showSettings. Both time rows
 * open one shared time picker seeded from the row's current text, and onTimeSelect writes the
 * picked hour and minute back in HH:mm form and rebuilds the note. The switch shows or hides the
 * time rows, dividers and note. saveSetting sends the switch state and both time texts, and on
 * success sets result 1 and closes the screen.
 */
package com.fennovel.oldman.vos;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.SleepSettingBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Edits the sleep monitoring switch and its start and end times for one device. onTimeSelect(Date, View)
 * writes a picked time into the matching field.
 */
public class SleepSettingActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener,
        OnTimeSelectListener {
    @BindView(R.id.tv_start_time)
    TextView mStartTime;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;

    @BindView(R.id.start_time_layout)
    LinearLayout mStartTimeLayout;
    @BindView(R.id.end_time_layout)
    LinearLayout mEndTimeLayout;
    @BindView(R.id.linView)
    View linView;
    @BindView(R.id.line)
    View linView1;
    @BindView(R.id.swich_nodisturb)
    Switch aSwitch;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.bt_confirm)
    TextView bt_confirm;

    /**
     * Formats picked times as two-digit hours and minutes in the default locale.
     */
    private SimpleDateFormat timeFormat;

    /**
     * Built on the first picker request and reused afterwards.
     */
    private TimePickerView timePicker;
    /**
     * Intent extra sent to both the load and the save endpoints.
     */
    private String deviceCode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.sleep_setting_title);
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        deviceCode = getIntent().getStringExtra("device_code");
        loadSetting();
    }

    @Override
    protected void initView() {
        // The handlers are declared to throw, so a ParseException from showTimePicker leaves the
        // handler through subscribeClick.
        subscribeClick(mStartTimeLayout, this::onStartTimeClicked);
        subscribeClick(mEndTimeLayout, this::onEndTimeClicked);
        subscribeClick(bt_confirm, this::onConfirmClicked);
        aSwitch.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    private void onStartTimeClicked(Object ignored) throws Exception {
        showTimePicker(mStartTimeLayout);
    }

    private void onEndTimeClicked(Object ignored) throws Exception {
        showTimePicker(mEndTimeLayout);
    }

    private void onConfirmClicked(Object ignored) throws Exception {
        saveSetting();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_sleep_setting;
    }

    /**
     * The start row seeds from the start text, and any other view seeds from the end text. An
     * empty text starts at the current time. Otherwise the HH:mm text is joined to a fixed date
     * and parsed, so text in another form throws ParseException. Once built, the picker is only
     * re-seeded and shown for the new view.
     */
    private void showTimePicker(View view) throws ParseException {
        String time;
        if (view.getId() == R.id.start_time_layout) {
            time = mStartTime.getText().toString();
        } else {
            time = mEndTime.getText().toString();
        }
        Calendar calendar;
        if (StringUtils.isEmpty(time)) {
            calendar = Calendar.getInstance();
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = format.parse("2019-01-01 " + time);

            calendar = Calendar.getInstance();
            calendar.setTime(date);
        }
        if (timePicker != null) {
            timePicker.setDate(calendar);
            // The view passed to show is the one onTimeSelect later receives to tell the rows
            // apart.
            timePicker.show(view);
            return;
        }

        // Range limits for the picker's date columns, which the type array below hides.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        timePicker = new TimePickerBuilder(this, this)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_time_picker, null)
                .setContentTextSize(16)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel(getString(R.string.label_year), getString(R.string.label_month), getString(R.string.label_day), "", "", "")
                .setLineSpacingMultiplier(2.0f)
                .setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setSubCalSize(14)//确定和取消文字大小
                .setCancelColor(ContextCompat.getColor(this, R.color.color_333333))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_333333))//确定按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.common_white))
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCyclic(false)
                .setDividerColor(-1513240)
                .build();
        timePicker.show(view);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Views other than the two rows change neither field but still rebuild the note.
        if (v.getId() == R.id.start_time_layout) {
            mStartTime.setText(timeFormat.format(date));
        } else if (v.getId() == R.id.end_time_layout) {
            mEndTime.setText(timeFormat.format(date));
        }
        // Both texts are joined, so an unset side leaves an empty part next to the dash.
        note.setText(mStartTime.getText() + "-" + mEndTime.getText() + ".开启后仅在该时间段监测睡眠质量");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {//不打扰
            setTimeLayoutVisibility(View.VISIBLE);
        } else {
            setTimeLayoutVisibility(View.GONE);
        }
    }

    private void setTimeLayoutVisibility(int visibility) {
        mStartTimeLayout.setVisibility(visibility);
        mEndTimeLayout.setVisibility(visibility);
        linView.setVisibility(visibility);
        linView1.setVisibility(visibility);
        note.setVisibility(visibility);
    }

    /**
     * Errors with a message are shown as a toast; an empty message shows nothing.
     */
    private void loadSetting() {
        ApiManager.getInstance().getService()
                .getSleepSetting(deviceCode)
                .compose(this.<SleepSettingBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<SleepSettingBean>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(SleepSettingBean sleepSetting) {
                        showSettings(sleepSetting);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showMessage(msg);
                        }
                    }
                });
    }

    /**
     * A null start or end leaves that field's current text, and the note is rebuilt only when both
     * are present.
     */
    public void showSettings(SleepSettingBean sleepSetting) {
        aSwitch.setChecked(sleepSetting.sleepSwitch);
        if (sleepSetting.gmtStart != null)
            mStartTime.setText(sleepSetting.gmtStart);
        if (sleepSetting.gmtEnd != null)
            mEndTime.setText(sleepSetting.gmtEnd);
        if (sleepSetting.gmtStart != null && sleepSetting.gmtEnd != null) {
            note.setText(sleepSetting.gmtStart + "-" + sleepSetting.gmtEnd + ".开启后仅在该时间段监测睡眠质量");
        }
    }

    private void saveSetting() {
        // Compares the two texts with equals. An empty start skips the check, whatever the end
        // holds.
        if (!StringUtils.isEmpty(mStartTime.getText()) && mStartTime.getText().equals(mEndTime.getText())) {
            ToastUtils.showError(R.string.sleep_not_same);
            return;
        }
        ApiManager.getInstance().getService()
                .addSleepSetting(
                        deviceCode
                        , aSwitch.isChecked()
                        , mStartTime.getText().toString()
                        , mEndTime.getText().toString()
                )
                .compose(this.<String>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(String s) {
                        onSaveSuccess(s);
                    }

                    public void onSaveSuccess(String s) {
                        ToastUtils.showSuccess(R.string.toast_04);
                        // Result code 1 is set before finish so that it reaches the launching
                        // activity.
                        setResult(1);
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showMessage(msg);
                        }
                    }
                });
    }
}
