/*
 * Collects an elder's details and submits them for the device given in the device_code extra. The
 * details are name, sex and guardian relation, plus age, height and weight chosen from wheel
 * pickers. Each field row opens one shared OptionsPickerView, refilled from UiHelper with that
 * field's option list and current selection, and the chosen item is written back into the matching
 * TextView. Text watchers keep the confirm button enabled only while the name and relation are
 * filled. On success the submit saves the device code, notifies RxBus subscribers and returns to
 * MainActivity.
 */
package com.fennovel.oldman.health;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.orhanobut.hawk.Hawk;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthArchiveData;
import com.fennovel.oldman.entity.OptionsPickerBean;
import com.fennovel.oldman.event.DeviceListWrapper;
import com.fennovel.oldman.event.GenericRecord;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.InputLimitUtils;
import com.fennovel.oldman.utils.UiHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HealthRecordsActivity extends BaseActivity {
    @BindView(R.id.sex_group)
    RadioGroup mSexGroup;
    @BindView(R.id.username)
    EditText mUsername;
    @BindView(R.id.age)
    TextView mAge;
    @BindView(R.id.height)
    TextView mHeight;
    @BindView(R.id.guardianRelation)
    TextView mGuardianRelation;
    @BindView(R.id.weight)
    TextView mWeight;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;

    /**
     * Holds the option list, the preselected index and the field type for the picker that is open;
     * showPicker replaces it each time, and onOptionSelected reads it back.
     */
    private OptionsPickerBean pickerData;
    /**
     * Built on first use and then reused for every field.
     */
    private OptionsPickerView pickerView;
    private HealthArchiveData archiveData;
    private String deviceCode;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_health_record;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        InputLimitUtils.setMaxLength(mUsername, 16);
        bindClick(R.id.age_layout, this::onAgeClick);
        bindClick(R.id.height_layout, this::onHeightClick);
        bindClick(R.id.guardian_relation_layout, this::onRelationClick);
        bindClick(R.id.weight_layout, this::onWeightClick);
        subscribeClick(mBtConfirm, this::onSubmitClick);

        // textChanges emits the current text as soon as it is subscribed, so the button state is
        // set once during initView and again on every edit.
        RxTextView.textChanges(mUsername).subscribe(this::onNameChanged);
        RxTextView.textChanges(mAge).subscribe(this::onAgeChanged);
        RxTextView.textChanges(mHeight).subscribe(this::onHeightChanged);
        RxTextView.textChanges(mGuardianRelation).subscribe(this::onRelationChanged);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.oldman_info);
        deviceCode = getIntent().getStringExtra("device_code");
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    private void onAgeClick(Object o) throws Exception {
        showPicker(1);
    }

    private void onHeightClick(Object o) throws Exception {
        showPicker(2);
    }

    private void onRelationClick(Object o) throws Exception {
        showPicker(3);
    }

    private void onWeightClick(Object o) throws Exception {
        showPicker(4);
    }

    private void onSubmitClick(Object o) throws Exception {
        submitHealthArchive();
    }

    private void onNameChanged(CharSequence charSequence) throws Exception {
        updateConfirmButton();
    }

    private void onAgeChanged(CharSequence charSequence) throws Exception {
        updateConfirmButton();
    }

    private void onHeightChanged(CharSequence charSequence) throws Exception {
        updateConfirmButton();
    }

    private void onRelationChanged(CharSequence charSequence) throws Exception {
        updateConfirmButton();
    }

    // 判断确定按钮是否可以使用
    private void updateConfirmButton() {
        // Only the trimmed name and the guardian relation are required; age, height and weight may
        // stay empty. For example, a name of only spaces with a relation chosen still leaves the
        // button disabled at half opacity.
        boolean canUse = !TextUtils.isEmpty(mUsername.getText().toString().trim()) && !TextUtils.isEmpty(mGuardianRelation.getText().toString());
        mBtConfirm.setAlpha(canUse ? 1.0f : 0.5f);
        mBtConfirm.setEnabled(canUse);
    }

    private void showPicker(int field) {
        // 1 年龄 2 身高 3 关系 4 体重
        if (field == 1) {
            // Each UiHelper call receives the field's current value with any suffix removed and
            // returns the option list plus a selected index.
            pickerData = UiHelper.createAgeOptions(this, getAgeText());
        } else if (field == 2) {
            pickerData = UiHelper.createHeightOptions(this, getHeightText());
        } else if (field == 3) {
            pickerData = UiHelper.createRelationOptions(this, mGuardianRelation.getText().toString().trim());
        } else if (field == 4) {
            pickerData = UiHelper.createWeightOptions(this, getWeightText());
        }
        // type tells onOptionSelected which view to write the chosen item into.
        pickerData.type = field;
        showPickerView();
    }

    // 隐藏软键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        assert imm != null;
        imm.hideSoftInputFromWindow(mUsername.getWindowToken(), 0);
    }

    private String getAgeText() {
        return mAge.getText().toString().trim();
    }

    private String getHeightText() {
        String height = mHeight.getText().toString().trim();
        // Drops the last two characters of the shown text, which come from the picker item, and
        // returns empty text unchanged. For example, shown text of five characters comes back as
        // its first three.
        return !TextUtils.isEmpty(height) ? height.substring(0, height.length() - 2) : height;
    }

    private String getWeightText() {
        String weight = mWeight.getText().toString().trim();
        return !TextUtils.isEmpty(weight) ? weight.substring(0, weight.length() - 2) : weight;
    }

    private void postGenericRecord() {
        RxBus.post(new GenericRecord());
    }

    /**
     * 提交健康档案
     */
    private void submitHealthArchive() {
        archiveData = new HealthArchiveData();
        String username = mUsername.getText().toString().trim();
        String age = getAgeText();
        String height = getHeightText();
        String guardianRelation = mGuardianRelation.getText().toString()
                .trim();
        String weight = getWeightText();
        String sex;
        // Any state other than the man button being checked, including no button checked, sends
        // "1".
        if (mSexGroup.getCheckedRadioButtonId() == R.id.man) {
            sex = "0"; // 男
        } else {
            sex = "1"; // 女
        }
        archiveData.username = username;
        archiveData.age = age;
        archiveData.height = height;
        archiveData.guardianRelation = guardianRelation;
        archiveData.weight = weight;
        archiveData.sex = sex;
        // Each value is wrapped as a text/plain RequestBody under its part name.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("deviceCode",
                RequestBody.create(MediaType.parse("text/plain"), deviceCode));
        params.put("name",
                RequestBody.create(MediaType.parse("text/plain"), username));
        params.put("relation",
                RequestBody.create(MediaType.parse("text/plain"), guardianRelation));
        params.put("sex",
                RequestBody.create(MediaType.parse("text/plain"), sex));
        ApiManager.getInstance().getService()
                .updateNameCard(params)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.toast_14))) {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    // The success path matches bindDevice in HealthRecordPickActivity: a toast,
                    // the device code stored in Hawk, a DeviceListWrapper post, and a return to
                    // MainActivity.
                    public void onSuccess(final String value) {
                        ToastUtils.showSuccess(R.string.toast_18);
                        DeviceListWrapper wrapper = new DeviceListWrapper();
                        Hawk.put("device_code", deviceCode);
                        RxBus.post(wrapper);
                        ActivityUtils.backToActivity(MainActivity.class, false);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showMessage(message);
                        }
                    }
                });
    }

    private void bindDevice(String id) {
        ApiManager.getInstance().getService()
                .bindDevice(deviceCode, id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String value) {
                        HealthRecordsActivity.this.dismissLoadingDialog();
                        ToastUtils.showSuccess(R.string.toast_03);
                        DeviceListWrapper wrapper = new DeviceListWrapper();
                        Hawk.put("device_code", deviceCode);
                        RxBus.post(wrapper);
                        ActivityUtils.backToActivity(MainActivity.class, false);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        HealthRecordsActivity.this.dismissLoadingDialog();
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showMessage(message);
                        }
                    }
                });
    }

    private void showPickerView() {
        // The keyboard is hidden first so it does not stay over the picker when the name field has
        // focus.
        hideKeyboard();
        // After the first build, only the data and the selection change; the listener and styling
        // set below are kept.
        if (pickerView != null) {
            pickerView.setPicker(pickerData.list);
            pickerView.setSelectOptions(pickerData.selPoition);
            pickerView.show();
            return;
        }

        pickerView = new OptionsPickerBuilder(this, this::onOptionSelected)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2f)
                .setTitleColor(ContextCompat.getColor(this, R.color.color_091433)).setTextColorCenter(getResources().getColor(R.color.color_091433))
                .setSubmitText(getString(R.string.confirm)).setCancelText(getString(R.string.cancel)).setSubCalSize(14)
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

    private void onOptionSelected(int option1, int option2, int option3, View v) {
        // option1 indexes the list of the field the picker was last opened for.
        String tx = pickerData.list.get(option1);
        if (pickerData.type == 1) {
            // Age drops the item's last character before it is shown, while height and weight show
            // the full item and lose two characters when read back. For example, an item of three
            // digits plus one suffix character shows as just the three digits.
            String age = tx.substring(0, tx.length() - 1);// 截取字符串
            pickerView.setSelectOptions(44);
            mAge.setText(age);
        } else if (pickerData.type == 2) {
            pickerView.setSelectOptions(60);
            mHeight.setText(tx);
        } else if (pickerData.type == 3) {
            mGuardianRelation.setText(tx);
        } else if (pickerData.type == 4) {
            pickerView.setSelectOptions(30);
            mWeight.setText(tx);
        }
    }
}
