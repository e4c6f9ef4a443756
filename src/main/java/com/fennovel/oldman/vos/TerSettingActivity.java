/*
 * Edits a device's temperature setting: an on/off switch and an hour count, with the count shown
 * only while the switch is on. loadSetting fills the views from getTemperatureSetting. The switch
 * and picker change only the screen; nothing is sent until bt_confirm calls saveSetting, which
 * closes the screen on success. The hour is kept as view text such as "8小时" and parsed back to a
 * number when saving.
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
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.OptionsPickerBean;
import com.fennovel.oldman.entity.TerSettingBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 温度设置
 */
public class TerSettingActivity  extends BaseActivity {

    @BindView(R.id.time)
    TextView time;

    /**
     * Divider shown and hidden together with lay.
     */
    @BindView(R.id.view)
    View line;

    @BindView(R.id.swich_close)
    Switch swich_close;

    @BindView(R.id.lay)
    LinearLayout lay;

    private String deviceCode;

    private OptionsPickerBean pickerData;

    private OptionsPickerView pickerView;


    @Override
    protected void initView() {
        // The programmatic setChecked in applySetting also reaches onSwitchChanged, where the
        // isPressed check drops it. applySetting sets the visibility itself.
        swich_close.setOnCheckedChangeListener((compoundButton, isChecked) -> onSwitchChanged(compoundButton, isChecked));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setTitle(R.string.ter_setting);

        deviceCode = getIntent().getStringExtra("device_code");

        loadSetting();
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
        return R.layout.activity_ter_setting;
    }

    private void onSwitchChanged(CompoundButton compoundButton, boolean b) {

        // Only a user touch changes visibility here, and toggling sends no request.
        if(!compoundButton.isPressed()) return;

        if(b) {
            line.setVisibility(View.VISIBLE);
            lay.setVisibility(View.VISIBLE);
        }
        else {
            line.setVisibility(View.GONE);
            lay.setVisibility(View.GONE);
        }
    }

    /**
     * 选择时长
     */
    @OnClick(R.id.lay)
    protected void lay(){

        // Seeds the 12-hour picker with the current text, unit included, e.g. "8小时".
        pickerData = UiHelper.create12HourOptions(this, time.getText().toString());
        showPicker();
    }

    @OnClick(R.id.bt_confirm)
    protected void bt_confirm(){
        saveSetting();
    }

    /**
     * 显示选择器弹框
     */
    private void showPicker(){

        // Reused after the first build. onOptionSelected reads pickerData when it fires, so it
        // uses the latest list.
        if(pickerView!=null){
            pickerView.setPicker(pickerData.list);
            pickerView.setSelectOptions(pickerData.selPoition);

            pickerView.show();
            return;
        }

        //条件选择器初始化
        pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onOptionSelected(options1, option2, options3, v))

                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setSubCalSize(14)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_333333))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_333333))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.common_white))
                .setOutSideCancelable(false)
                .setDividerColor(0xFFE8E8E8)
                .build();

        pickerView.setPicker(pickerData.list);
        pickerView.setSelectOptions(pickerData.selPoition);

        pickerView.show();
    }

    private void onOptionSelected(int options1, int option2, int options3, View v){
        String value = pickerData.list.get(options1);

        // Only the text changes here; the value is sent when bt_confirm is pressed.
        time.setText(value);
    }

    /**
     * 保存设置
     */
    private void saveSetting(){

        // With the switch on, an hour must be chosen. With it off, an empty time is allowed and is
        // sent as 0.
        if (swich_close.isChecked()){
            if (StringUtils.isEmpty(time.getText())){
                ToastUtils.showToastRes(R.string.ter_set_note2);
                return;
            }
        }

        // Drops the "小时" unit, e.g. "8小时" becomes "8" for Integer.valueOf; no duration is sent as 0.
        String s = time.getText().toString().replace("小时","");

        ApiManager.getInstance().getService()
                .addTemperatureSetting(deviceCode,
                        swich_close.isChecked(),
                        s.isEmpty() ? 0 : Integer.valueOf(s))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                    @Override
                    protected void onFailure(int i, String message) {
                        if(!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        onSaveSuccess(s);
                    }

                    public void onSaveSuccess(String s){
                        ToastUtils.showToastRes(R.string.toast_04);
                        // Success closes the screen, while a failure keeps it open with the edits
                        // intact.
                        finish();
                    }
                });
    }

    private void loadSetting() {
        ApiManager.getInstance().getService()
                .getTemperatureSetting(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<TerSettingBean>(new LoadingDialog(this)) {
                    @Override
                    protected void onFailure(int i, String message) {
                        if(!StringUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }

                    @Override
                    public void onNext(TerSettingBean tokenBean) {
                        applySetting(tokenBean);
                    }

                    public void applySetting(TerSettingBean bean){
                         // An hour of 0 leaves the time text as the layout had it. If that text is
                         // empty, a later save with the switch on first asks for an hour.
                         if (bean.getHour()!=0){
                             time.setText(bean.getHour() + "小时");
                         }
                         swich_close.setChecked(bean.isTemperatureSwitch());

                         if (bean.isTemperatureSwitch()){
                             line.setVisibility(View.VISIBLE);
                             lay.setVisibility(View.VISIBLE);
                         }
                         else {
                             line.setVisibility(View.GONE);
                             lay.setVisibility(View.GONE);
                         }
                    }
                });
    }
}
