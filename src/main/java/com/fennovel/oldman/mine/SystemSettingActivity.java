/*
 * Shows and saves the user's system settings: the cache size with a confirm-to-clear dialog, a
 * quiet switch, and a no-disturb switch with start and end times picked on an hour/minute wheel.
 * On creation it reads the cache size and fetches the saved settings from the server, and the
 * server's values fill the switches, time labels and Hawk. User changes (a switch tap or a picked
 * time) are sent to the server, and Hawk is updated only after a successful reply. Time labels
 * hold "HH:mm" strings that are used for display, for seeding the picker and for the save request.
 */
package com.fennovel.oldman.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.SettingBean;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.CacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, OnTimeSelectListener, ConfirmDialog.ConfirmListener {


    @BindView(R.id.tv_start_time)
    TextView mStartTime;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;
    @BindView(R.id.tv_clear_up)
    TextView mClaerup;
    @BindView(R.id.tv_hint)
    TextView mHint;
    @BindView(R.id.start_time_layout)
    LinearLayout mStartTimeLayout;
    @BindView(R.id.end_time_layout)
    LinearLayout mEndTimeLayout;

    @BindView(R.id.swich_nodisturb)
    Switch mSwitchNodisturb;
    @BindView(R.id.swich_quiet)
    Switch mSwitchQuiet;
    @BindView(R.id.linView)
    View mView;
    /**
     * Built once in initView and reused; its listener is this activity, so confirming calls
     * onConfirm.
     */
    private ConfirmDialog cacheDialog;
    /**
     * Created lazily on the first time-row tap and then reused for both rows.
     */
    private TimePickerView pickerView;
    private SimpleDateFormat timeFormat;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter; every request goes straight through ApiManager from this class.
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 24-hour hour:minute, e.g. a pick of 10:05 pm becomes "22:05", the same form the labels
        // and the save request use.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            // If the size cannot be read, the exception is only printed and the label keeps its
            // layout text.
            mClaerup.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadUserSetting();
    }

    @Override
    protected void initView() {
        subscribeClick(mStartTimeLayout, this::onStartTimeLayoutClick);
        subscribeClick(mEndTimeLayout, this::onEndTimeLayoutClick);
        mSwitchNodisturb.setOnCheckedChangeListener(this);
        mSwitchQuiet.setOnCheckedChangeListener(this);
        // The guard keeps a single dialog, so repeated initView calls do not stack new dialogs.
        if (cacheDialog == null) {
            cacheDialog = new ConfirmDialog(this);
            cacheDialog.setTitleText(getString(R.string.cache_cleaner_dialog)).setListener(this);
        }
    }

    private void onEndTimeLayoutClick(Object o) throws Exception {
        showTimePicker(mEndTimeLayout);
    }

    private void onStartTimeLayoutClick(Object o) throws Exception {
        showTimePicker(mStartTimeLayout);
    }


    /**
     * Seeds the picker from the row's current label, falling back to the current time when the
     * label is empty.
     */
    private void showTimePicker(View v) throws ParseException {
        String time;
        if (v.getId() == R.id.start_time_layout) {
            time = mStartTime.getText().toString();
        } else {
            time = mEndTime.getText().toString();
        }
        Calendar selectedCalendar;
        if (StringUtils.isEmpty((CharSequence) time)) {
            selectedCalendar = Calendar.getInstance();
        } else {
            // The fixed date only gives the parse a full timestamp; just hour and minute matter,
            // e.g. "07:30" gives 07:30. A label not in HH:mm form makes parse throw ParseException
            // out of this method.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2019-01-01 " + time);
            selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTime(date);
        }

        if (pickerView != null) {
            pickerView.setDate(selectedCalendar);
            // The picker reports this view back to onTimeSelect, which tells start from end by its
            // id.
            pickerView.show(v);
            return;
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 23 February and the end is 28 March; the
        // range only bounds the date columns, which setType hides.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // The type flags show only the hour and minute columns, so year/month/day labels are set
        // but never visible.
        pickerView = new TimePickerBuilder(this, this)
                .setDate(selectedCalendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_time_picker, null)// 自定义布局
                .setContentTextSize(16)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel(getString(R.string.label_year), getString(R.string.label_month),
                        getString(R.string.label_day), "", "", "")
                .setLineSpacingMultiplier(2.0f)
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
        pickerView.show(v);

    }

    @OnClick(R.id.tv_clear_up)
    protected void onClick() {
        // Tapping again while the dialog is open does not show it twice.
        if (!cacheDialog.isShowing()) {
            cacheDialog.show();
        }
    }

    @Override
    protected void onTitleBarReady(TitleBar titleBar) {
        titleBar.setLeftIcon(R.drawable.add_icon_return_black);
        setTitle(getString(R.string.text_system_setting));
    }


    /**
     * Left empty; clicks and switch listeners are wired in initView.
     */
    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    /**
     * Updates the chosen label first, then saves both times with the current switch state. If the
     * new time equals the other one, saveNoDisturb only shows a toast, so the label shows the new
     * time without it being saved.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        if (v.getId() == R.id.start_time_layout) {

            mStartTime.setText(timeFormat.format(date));
            saveNoDisturb(mSwitchNodisturb.isChecked(), mStartTime.getText().toString(), mEndTime.getText().toString());

            // The hint repeats the range in start-end form, e.g. 22:00-07:00.
            mHint.setText("勿扰时段"+mStartTime.getText()+"-"+mEndTime.getText()+"不接收消息推送和关闭不影响设备正常工作的功能");
        } else if (v.getId() == R.id.end_time_layout) {

            mEndTime.setText(timeFormat.format(date));
            saveNoDisturb(mSwitchNodisturb.isChecked(), mStartTime.getText().toString(), mEndTime.getText().toString());

            mHint.setText("勿扰时段"+mStartTime.getText()+"-"+mEndTime.getText()+"不接收消息推送和关闭不影响设备正常工作的功能");
        }
    }

    // Loads the saved settings from the server and fills in the switches and times.
    private void loadUserSetting() {
        ApiManager.getInstance().getService()
                .getUserSetting()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        handleSetting((SettingBean) o);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(errorMessage);
                        }
                    }

                    public void handleSetting(SettingBean settingBean) {

                        // The time labels always take the stored times, so turning no-disturb on
                        // sends them. The rows are shown only when no-disturb is on. When it is
                        // off, their visibility is left as it is.
                        if (settingBean != null) {
                            // Server values overwrite the local Hawk copies, which saveNoDisturb
                            // and saveQuiet otherwise update after each successful save.
                            Hawk.put("quiet", settingBean.quiet);
                            Hawk.put("noDisturb", settingBean.noDisturb);
                            Hawk.put("gmtEnd", settingBean.gmtEnd);
                            Hawk.put("gmtStart", settingBean.gmtStart);
                            mStartTime.setText(settingBean.gmtStart);
                            mEndTime.setText(settingBean.gmtEnd);
                            if (settingBean.noDisturb) {
                                mHint.setVisibility(View.VISIBLE);
                                mStartTimeLayout.setVisibility(View.VISIBLE);
                                mEndTimeLayout.setVisibility(View.VISIBLE);
                                mView.setVisibility(View.VISIBLE);
                                // setChecked here also fires onCheckedChanged, which ignores it
                                // because the switch is not pressed, so loading does not send a
                                // save back.
                                mSwitchNodisturb.setChecked(settingBean.noDisturb);
                                mHint.setText("勿扰时段"+mStartTime.getText()+"-"+mEndTime.getText()+"不接收消息推送和关闭不影响设备正常工作的功能");
                            }

                            mSwitchQuiet.setChecked(settingBean.quiet);
                        }
                    }
                });
    }

    /**
     * Sends the no-disturb state with both times, e.g. true, "22:00", "07:00". Equal times, such
     * as "22:00" and "22:00", only show a toast: no request is made and Hawk is left unchanged.
     */
    private void saveNoDisturb(boolean noDisturb, String start, String end) {
        if (start.equals(end)) {
            ToastUtils.show("请勿选择相同时间");
        } else {
            ApiManager.getInstance().getService()
                    .setUserNoDisturb(noDisturb, start, end)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                        @Override
                        public void onNext(Object o) {
                            // A successful reply is cast to String, but only its arrival matters;
                            // the result itself is unused.
                            handleSaveResult((String) o);
                        }

                        @Override
                        protected void onFailure(int errorCode, String errorMessage) {
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtils.show(errorMessage);
                            }
                        }

                        public void handleSaveResult(String result) {
                            // Writing Hawk only here keeps the local copy at the last value the
                            // server accepted; a failure only toasts.
                            Hawk.put("noDisturb", noDisturb);
                            Hawk.put("gmtEnd", end);
                            Hawk.put("gmtStart", start);
                        }
                    });
        }


    }

    /**
     * Same request pattern as saveNoDisturb, for the quiet switch only; Hawk's "quiet" changes
     * only after success.
     */
    private void saveQuiet(boolean quiet) {
        ApiManager.getInstance().getService()
                .setUserQuiet(quiet)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        handleSaveResult((String) o);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(errorMessage);
                        }
                    }

                    public void handleSaveResult(String result) {
                        Hawk.put("quiet", quiet);
                    }
                });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps pass; programmatic setChecked calls, as in handleSetting, would otherwise
        // trigger a save.
        if (!buttonView.isPressed()) {
            return;
        }

        switch (buttonView.getId()) {
            case R.id.swich_nodisturb:
                if (mSwitchNodisturb.isChecked()) {
                    mHint.setVisibility(View.VISIBLE);
                    mStartTimeLayout.setVisibility(View.VISIBLE);
                    mEndTimeLayout.setVisibility(View.VISIBLE);
                    mView.setVisibility(View.VISIBLE);
                    // The hint is rebuilt from the labels, which handleSetting filled even while
                    // no-disturb was off.
                    mHint.setText("勿扰时段"+mStartTime.getText()+"-"+mEndTime.getText()+"不接收消息推送和关闭不影响设备正常工作的功能");
                } else {
                    mHint.setVisibility(View.GONE);
                    mStartTimeLayout.setVisibility(View.GONE);
                    mEndTimeLayout.setVisibility(View.GONE);
                    mView.setVisibility(View.GONE);
                }
                // Turning the switch off also sends the current times. If they are equal the
                // request is skipped, and the switch stays in its new position without being
                // saved.
                saveNoDisturb(mSwitchNodisturb.isChecked(), mStartTime.getText().toString(), mEndTime.getText().toString());
                break;
            case R.id.swich_quiet:
                saveQuiet(mSwitchQuiet.isChecked());
                break;
            default:
                break;
        }
    }


    @Override
    public void onConfirm(String input) {
        // The label is set to a fixed zero value rather than re-measured with
        // CacheUtils.getTotalCacheSize.
        CacheUtils.clearAllCache(this);
        mClaerup.setText("0K");
    }

    /**
     * Nothing to undo; the cache is only cleared in onConfirm.
     */
    @Override
    public void onCancel() {

    }
}
