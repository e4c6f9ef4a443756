/*
 * Lets the user share a device with another person by phone number. The device arrives as the
 * "device_list_data" intent extra, the relation is chosen from a picker, and the title bar's
 * right-hand text submits. A click on gx or its layout hides the keyboard, rebuilds pickerOptions
 * from the current relation text and shows a picker that is built once and then reused. Submitting
 * checks the phone, sends deviceCode, phone and relation to the API, and on success posts a
 * BaseRecord on RxBus and closes the screen.
 */
package com.fennovel.oldman.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.entity.OptionsPickerBean;
import com.fennovel.oldman.event.BaseRecord;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.utils.UiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceShareAddActivity extends BaseActivity {

    /**
     * Phone number input; its text is trimmed before it is checked and sent.
     */
    @BindView(R.id.phone)
    EditText mPhone;
    /**
     * Shows the chosen relation; its text is sent as-is with the request and is also passed to
     * createRelationOptions to find the preselection.
     */
    @BindView(R.id.gx)
    TextView gx;
    /**
     * Built on the first picker request and reused afterwards; later requests only refresh its
     * items and selection.
     */
    private OptionsPickerView pickerView;
    /**
     * Set in initData from the intent and must be non-null before submit, because
     * addDeviceShareUser reads deviceCode without a check.
     */
    private HomeDeviceListData device;
    /**
     * Replaced on every gx click. showPicker and onPickerSelected both read it, so the index
     * chosen in the picker maps into the same list that was shown.
     */
    private OptionsPickerBean pickerOptions;
    /**
     * Kept after the first successful reply, so the dialog object is built only once per activity.
     */
    private ConfirmDialog popup;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_devcie_add_share;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        device = getIntent().getParcelableExtra("device_list_data");
        setTitle(getString(R.string.device_share_add));
        titleBar.setRightText(getString(R.string.text_complete));
        // Colours the right-hand text, which onTitleRightClick turns into the submit action.
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the request is made directly from this activity.
        return null;
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }


    @Override
    public void onTitleRightClick() {
        addDeviceShareUser();
    }

    private void addDeviceShareUser() {
        // Trimmed so that surrounding spaces neither fail the check nor reach the server.
        String phone = mPhone.getText().toString().trim();
        // Stops the submit when UiHelper.isValidPhone rejects the number, so nothing is sent.
        if (!UiHelper.isValidPhone(this, phone)) return;

        // Sends the share request. bindToLifecycle ties the subscription to this activity's
        // lifecycle, and observeOn(mainThread) lets the callbacks touch views and show toasts. The
        // relation is gx's current text, whatever it holds if the picker was never opened.
        ApiManager
                .getInstance()
                .getService()
                .addDeviceShareUser(device.deviceCode, phone, gx.getText().toString())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {

                    @Override
                    public void onNext(Object object) {
                        // The success payload is cast to String, so a payload of any other type
                        // throws ClassCastException here.
                        String data = (String) object;
                        onShareSuccess(data);
                    }

                    // Reuses one ConfirmDialog and uses toast_05 as its title when the server
                    // message is empty. The toast shows toast_05 whatever msg holds, a BaseRecord
                    // goes to RxBus subscribers, and finish() runs last.
                    public void onShareSuccess(String msg) {
                        if (popup == null) {
                            popup = new ConfirmDialog(DeviceShareAddActivity.this);
                            popup.setType(4);
                        }
                        if (TextUtils.isEmpty(msg)) {
                            popup.setTitleText(getString(R.string.toast_05));
                        } else {
                            popup.setTitleText(msg);
                        }
                        popup.isShowing();
                        ToastUtils.show(getString(R.string.toast_05));
                        RxBus.post(new BaseRecord());
                        finish();
                    }

                    // Shows the server message only when it is non-empty. Otherwise nothing
                    // appears, and the screen stays open so the user can try again.
                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg))
                            ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 关闭键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The assert runs only when assertions are enabled; otherwise a null manager throws on the
        // next line.
        assert imm != null;
        imm.hideSoftInputFromWindow(gx.getWindowToken(), 0);
    }

    /**
     * Both the label and its surrounding layout open the picker. The keyboard is hidden first so
     * it does not cover the picker.
     */
    @OnClick({R.id.gx_layout, R.id.gx})
    protected void gxClick() {
        hideKeyboard();
        // Rebuilt from the current relation text so the picker can preselect it through
        // selPoition.
        pickerOptions = UiHelper.createRelationOptions(this, gx.getText().toString());
        showPicker();
    }

    private void showPicker() {
        // Reuse path: only the items and the selection are refreshed, so the styling set at build
        // time stays.
        if (pickerView != null) {
            pickerView.setPicker(pickerOptions.list);
            pickerView.setSelectOptions(pickerOptions.selPoition);
            pickerView.show();
        } else {
            // First use builds the picker, and its callback forwards all four arguments to
            // onPickerSelected. Taps outside do not dismiss it, so the user must confirm or
            // cancel.
            pickerView = new OptionsPickerBuilder(this, (v1, v2, v3, v) -> {
                onPickerSelected(v1, v2, v3, v);
            })
                    .setContentTextSize(16)
                    .setLineSpacingMultiplier(2.0F)
                    .setSubmitText(getString(R.string.confirm))
                    .setCancelText(getString(R.string.cancel))
                    .setSubCalSize(14)
                    .setSubmitColor(ContextCompat.getColor(this, R.color.color_333333))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_333333))
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.common_white))
                    .setOutSideCancelable(false)
                    .setDividerColor(0xffe8e8e8)
                    .build();
            pickerView.setPicker(pickerOptions.list);
            pickerView.setSelectOptions(pickerOptions.selPoition);

            pickerView.show();
        }
    }


    /**
     * Only options1 is used, as an index into pickerOptions.list, and that item becomes gx's text.
     * For example, index 2 sets gx to the third relation in the list. The other two indexes and
     * the view are ignored.
     */
    private void onPickerSelected(int options1, int options2, int options3, View v) {
        String item = pickerOptions.list.get(options1);
        gx.setText(item);
    }
}
