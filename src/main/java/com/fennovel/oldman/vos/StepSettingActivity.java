/*
 * Loads a device's step-counting settings (switch, target steps, height) into three views, and
 * sends all three back to the server whenever the user flips the switch or picks a value. The
 * "device_code" intent extra keys both the load and the save requests. The height and step pickers
 * share one OptionsPickerView: setHeigh or setNum sets pickerType and pickerData just before
 * showPicker, and those two fields tell onOptionSelected which view to fill. Values live only as
 * view text with a unit suffix, which getHeightText and getNumText strip before saving.
 */
package com.fennovel.oldman.vos;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.OptionsPickerBean;
import com.fennovel.oldman.entity.StepSettingBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 计步设置
 */
public class StepSettingActivity extends BaseActivity {

    @BindView(R.id.heigh)
    TextView heigh;

    @BindView(R.id.num)
    TextView num;

    @BindView(R.id.swich)
    Switch mSwitch;

    /**
     * Set only when the user toggles the switch, so a failed save knows to flip it back. It is
     * cleared on success or after the revert.
     */
    private boolean switchToggled;

    /**
     * Any value other than 1 is treated as step in onOptionSelected.
     */
    private int pickerType; //1.height 2.step

    /**
     * Built once in showPicker and reused for both picker types.
     */
    private OptionsPickerView pickerView;

    private OptionsPickerBean pickerData;

    private String deviceCode;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setTitle(R.string.step_setting);

        deviceCode = getIntent().getStringExtra("device_code");

        loadSetting();

        mSwitch.setOnCheckedChangeListener((compoundButton, b) -> onSwitchChanged(compoundButton, b));
    }

    private void onSwitchChanged(CompoundButton compoundButton, boolean b) {

        // The setChecked calls in applySetting and in the failure revert are not presses, so they
        // return here instead of saving again. Only a touch by the user reaches saveSetting.
        if(!compoundButton.isPressed()) return;

        switchToggled = true;

        saveSetting();
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    @OnClick(R.id.heighLay)
    protected void setHeigh(){
        pickerType = 1;
        // Height options are seeded with the current value minus its unit, e.g. "160cm" gives
        // "160".
        pickerData = UiHelper.createHeightOptions(this, getHeightText());
        showPicker();
    }

    @OnClick(R.id.numLay)
    protected void setNum(){
        pickerType = 2;
        pickerData = UiHelper.createStepOptions(this, num.getText().toString());
        showPicker();
    }

    private String getHeightText(){
        String text = heigh.getText().toString().trim();
        if(!TextUtils.isEmpty(text)){
            // Assumes the text ends in a two-character unit such as "cm", so "160cm" becomes "160"
            // for Integer.valueOf in saveSetting.
            text = text.substring(0, text.length()-2);
        }
        return text;
    }

    private String getNumText(){
        String text = num.getText().toString().trim();
        if(!TextUtils.isEmpty(text)){
            // Drops the one-character unit, so "3000步" becomes "3000".
            text = text.substring(0, text.length()-1);
        }
        return text;
    }

    /**
     * 加载设置
     */
    private void loadSetting(){
        ApiManager.getInstance().getService()
                .getStepSetting(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<StepSettingBean>(new LoadingDialog(this)) {
                    @Override
                    protected void onFailure(int i, String message) {
                        if(!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }

                    @Override
                    public void onNext(StepSettingBean tokenBean) {
                        applySetting(tokenBean);
                    }

                    public void applySetting(StepSettingBean bean){
                        // This change is programmatic, so onSwitchChanged ignores it and no save
                        // is sent.
                        mSwitch.setChecked(bean.stepSwitch);
                        // A zero target or height is shown as the defaults 3000步 and 160cm, so
                        // after a successful load both texts carry a number and a unit.
                        num.setText(bean.targetStep==0? "3000步" : (bean.targetStep + "步"));
                        heigh.setText(bean.height==0? "160cm" :(bean.height + "cm"));
                    }
                });
    }

    /**
     * 保存设置
     */
    private void saveSetting(){
        ApiManager.getInstance().getService()
                .addStepSetting(deviceCode,
                        mSwitch.isChecked(),
                        Integer.valueOf(getHeightText()),
                        Integer.valueOf(getNumText()))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                    @Override
                    protected void onFailure(int i, String message) {
                        // Only a save started by a switch toggle is rolled back by flipping the
                        // switch again. Because that flip is not a press, onSwitchChanged does not
                        // send another save.
                        if(switchToggled){
                            switchToggled = false;
                            mSwitch.setChecked(!mSwitch.isChecked());
                        }

                        if(!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        onSaveSuccess(s);
                    }

                    public void onSaveSuccess(String s){
                        switchToggled = false;
                        ToastUtils.showToastRes(R.string.toast_04);
                        // Result code 1 tells the caller that a setting was saved.
                        setResult(1);
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_step_setting;
    }

    /**
     * 显示选择器弹框
     */
    private void showPicker(){
        hideSoftInput();

        // Later opens reuse the built picker and only swap in the current list and selection. The
        // selection listener reads pickerData when it fires, so it sees whichever list was loaded
        // last.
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
                .setTitleColor(ContextCompat.getColor(this, R.color.color_091433))
                .setTextColorCenter(getResources().getColor(R.color.color_091433))
                .setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setSubCalSize(14)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_091433))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_091433))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.common_white))
                .setOutSideCancelable(false)
                .setDividerColor(0xFFE8E8E8)
                .build();

        pickerView.setPicker(pickerData.list);
        pickerView.setSelectOptions(pickerData.selPoition);

        pickerView.show();
    }


    /**
     * 选择单个选项后
     */
    private void onOptionSelected(int options1, int option2, int options3, View v){
        // options1 indexes pickerData.list. The entry is shown as is, so saveSetting relies on it
        // ending in the same unit that getHeightText or getNumText strips.
        String value = pickerData.list.get(options1);

        if(pickerType == 1){
            heigh.setText(value);
        }
        else {
            num.setText(value);
        }

        // Every pick triggers its own save of all three values.
        saveSetting();
    }


    /**
     * 隐藏键盘
     */
    private void hideSoftInput(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        assert imm != null;
        // Uses the height view's window token to close any open keyboard before the picker shows.
        imm.hideSoftInputFromWindow(heigh.getWindowToken(), 0);
    }
}
