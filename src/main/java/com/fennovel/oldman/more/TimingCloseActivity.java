package com.fennovel.oldman.more;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.fennovel.oldman.entity.TimingCloseBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Edits a device's scheduled shutdown: a time of day plus an on/off flag, both saved together by
 * the confirm button. The picker reports its choice through onTimeSelect(Date, View).
 */
public class TimingCloseActivity extends BaseActivity implements OnTimeSelectListener {
    private SimpleDateFormat timeFormat;
    @BindView(R.id.swich_close)
    Switch swich_close;
    private String deviceCode;
    private TimePickerView pickerView;
    @BindView(R.id.time)
    TextView mStartTime;
    @BindView(R.id.lay)
    LinearLayout lay;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.more_close_timing);
        // Server times are shown and sent in this HH:mm form, e.g. "07:30". showTimePicker parses
        // the label back using the same pattern.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        this.deviceCode=getIntent().getStringExtra("device_code");
        loadTimingClose();

    }

    @Override
    protected void initView() {
        swich_close.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(CompoundButton button, boolean isChecked) {
        // Visibility follows every checked change, including setChecked from the loaded status, so
        // the time row is hidden whenever the switch is off.
        if(isChecked){
            lay.setVisibility(View.VISIBLE);
        }else{
            lay.setVisibility(View.GONE);
        }
        if (!button.isPressed()) {
            return;
        }
    }


    @OnClick(R.id.lay)
    protected void layLick() {
        try {
            showTimePicker(this.findViewById(R.id.lay));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
    /**
     * Starts the picker at the time in the label, or at the current time when the label is empty.
     * Text not in HH:mm form makes parse throw ParseException; layLick catches it and no picker is
     * shown.
     */
    private void showTimePicker(View parent) throws ParseException {
        String strTime = mStartTime.getText().toString();
        Calendar selectedDate;
        if (StringUtils.isEmpty(strTime)) {
            selectedDate = Calendar.getInstance();
        } else {
            // only the time of day matters, so any fixed date works for parsing
            String time = "2019-01-01 " + strTime;
            Date date;
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(date);
        }
        // The picker is built once and reused; later calls only move its selection to the label's
        // time.
        if (this.pickerView != null) {
            this.pickerView.setDate(selectedDate);
            this.pickerView.show(parent);
        } else {
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so month arguments 1 and 2 mean the second and third
            // months.
            startDate.set(2014, 1, 23);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2027, 2, 28);
            this.pickerView = new TimePickerBuilder(this, this).setDate(selectedDate)
                    .setRangDate(startDate, endDate).setLayoutRes(R.layout.layout_time_picker, null).setContentTextSize(16)
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setLabel(this.getString(R.string.label_year),
                            this.getString(R.string.label_month),
                            this.getString(R.string.label_day),
                            "",
                            "",
                            "")
                    .setLineSpacingMultiplier(2.0f).setSubmitText(this.getString(R.string.confirm))
                    .setCancelText(this.getString(R.string.cancel)).setSubCalSize(14)
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_333333))
                    .setSubmitColor(ContextCompat.getColor(this, R.color.color_333333))
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.common_white))
                    .setTextXOffset(0, 0, 0, 0, 0, 0)
                    .isCyclic(false).setDividerColor(-1513240).build();
            this.pickerView.show(parent);
        }

    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // The picked time replaces the label in HH:mm form, and save() later sends that text.
        this.mStartTime.setText(this.timeFormat.format(date));
    }

    /**
     * Loads the saved schedule. The label keeps its text when the server sends no time. setChecked
     * also fires onSwitchChanged, which sets the row's visibility.
     */
    private void loadTimingClose(){
        ApiManager.getInstance().getService()
                .getTimingClose(deviceCode).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        onStatusLoaded((TimingCloseBean) o);
                    }

                    public void onStatusLoaded(TimingCloseBean bean) {
                        if(bean.time!=null) {
                            mStartTime.setText(bean.time);
                        }
                        swich_close.setChecked(bean.status==1);
                    }

                    @Override
                    protected void onFailure(int resultCode, String resultMsg) {
                        if (!StringUtils.isEmpty(resultMsg)) {
                            ToastUtils.showToast(resultMsg);
                        }
                    }
                });
    }

    @OnClick(R.id.bt_confirm)
    protected void save() {
           saveTimingClose();
    }

    private void saveTimingClose(){
        // With no time chosen nothing is sent and no message appears. A successful save closes the
        // screen.
        if(!StringUtils.isEmpty(mStartTime.getText())) {
            ApiManager.getInstance().getService()
                    .updateTimingShutdown(deviceCode, mStartTime.getText().toString(), swich_close.isChecked() ? 1 : 0).compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.list_view_loading))) {
                        @Override
                        public void onNext(Object o) {
                            onSaved((String) o);
                        }

                        public void onSaved(String data) {
                            ToastUtils.showToast(R.string.toast_04);
                            TimingCloseActivity.this.finish();
                        }

                        @Override
                        protected void onFailure(int resultCode, String resultMsg) {
                            if (!StringUtils.isEmpty(resultMsg)) {
                                ToastUtils.showToast(resultMsg);
                            }
                        }
                    });
        }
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
        return R.layout.activity_timing_close;
    }

}
