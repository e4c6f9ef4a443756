/*
 * Collects a name, gender, ID number and relationship, and submits them as an archive application
 * through addArchiveApply. Gender comes from a GenderPopupWindow and the relationship from an
 * options picker that is built on first use and then reused. Both pickers write their choice
 * straight into the bound TextViews, which submitApply reads back. onViewClicked checks the fields
 * in a fixed order before submitting. A successful submit toasts, posts a GenericRecord on RxBus
 * and closes the screen.
 */
package com.fennovel.oldman.health;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.OptionsPickerBean;
import com.fennovel.oldman.event.GenericRecord;
import com.fennovel.oldman.popupwindow.GenderPopupWindow;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.StringUtils;
import com.fennovel.oldman.utils.UiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 申请档案
 */
public class HealthApplyActivity extends BaseActivity {
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;

    //姓名
    @BindView(R.id.username)
    TextView mUsername;

    //证件号
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.sex)
    TextView sex;

    private String deviceCode;
    private GenderPopupWindow sexPicker;

    /**
     * Created on the first relationship click and reused after that.
     */
    private OptionsPickerView relationPicker;
    /**
     * Rebuilt by relationLay on every click before the picker opens; showRelationPicker and
     * onRelationPicked both read it, so it must be set first.
     */
    private OptionsPickerBean relationOptions;

    @BindView(R.id.relation)
    TextView relation;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.add_health_Info));
        deviceCode = getIntent().getStringExtra("device_code");
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        // The popup only sets the sex TextView's text; submitApply later turns that text back into
        // a number.
        sexPicker = new GenderPopupWindow(this, new GenderPopupWindow.GenderSelectListener() {
            @Override
            public void onMaleSelected() {
                sex.setText("男");
            }

            @Override
            public void onFemaleSelected() {
                sex.setText("女");
            }
        });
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
        return R.layout.activity_health_apply;
    }

    /**
     * Sent only from the success path of submitApply.
     */
    private void postGenericRecord() {
        RxBus.post(new GenericRecord());
    }



    private void submitApply() {
        // 性别：0 男，1 女
        int s;
        // Compares the shown text with 男: a match sends 0, and any other text sends 1.
        if (sex.getText().equals("男")){
            s=0;
        }else{
            s=1;
        }

        // The relationship goes out as a number from toRelationCode; if none was picked, the empty
        // text maps to 1.
        ApiManager.getInstance().getService()
                .addArchiveApply(mUsername.getText().toString(),s,code.getText().toString(),toRelationCode(relation.getText().toString()))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this,getString(R.string.toast_15))) {
                    @Override
                    public void onNext(Object o) {
                        // The success body is cast to String and is not otherwise used.
                        onSubmitSuccess((String) o);
                    }

                    public void onSubmitSuccess(String data) {
                        // Toast, event, then finish: the screen closes only after a successful
                        // submit.
                        ToastUtils.showTextRes(R.string.toast_19);
                        postGenericRecord();
                        finish();
                    }
                    @Override
                    protected void onFailure(int code, String msg) {
                        // On failure the form stays open with its input intact, so the user can
                        // submit again.
                        if (!TextUtils.isEmpty(msg)){
                            ToastUtils.showText(msg);
                        }
                    }
                });

    }

    @OnClick({R.id.bt_confirm, R.id.sex ,R.id.code})//添加监听
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Checks run in order and stop at the first one that fails, each with its own
                // toast: empty name, then no gender, then an ID number that fails isValidIdCard.
                if (!StringUtils.isNotEmpty(mUsername.getText())){
                    ToastUtils.showTextRes(R.string.mine_name_old);
                    return;
                }
                if (!StringUtils.isNotEmpty(sex.getText())){
                    ToastUtils.showTextRes(R.string.choose_sex);
                    return;
                }
                if (!StringUtils.isValidIdCard(code.getText())){
                    ToastUtils.showTextRes(R.string.please_input_card);
                    return;
                }
                submitApply();
                break;
            case R.id.sex:
                hideKeyboard();
                // The soft keyboard is closed before the gender popup appears.
                sexPicker.showWithDim();
                break;
            // Clicks on code also arrive here and fall into this branch, which does nothing.
            default:
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        assert imm != null;
        imm.hideSoftInputFromWindow(sex.getWindowToken(), 0);
    }

    /**
     * Expects relationOptions to be set by relationLay; a reused picker is given the fresh list
     * and selection each time, so a changed current value is reflected.
     */
    private void showRelationPicker() {
        hideKeyboard();
        if (relationPicker != null) {
            relationPicker.setPicker(relationOptions.list);
            relationPicker.setSelectOptions(relationOptions.selPoition);
            relationPicker.show();
            return;
        }
        // On first use the picker is built with onRelationPicked as its callback;
        // setOutSideCancelable(false) means a tap outside does not close it.
        relationPicker = new OptionsPickerBuilder(this, this::onRelationPicked)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.0F)
                .setTitleColor(ContextCompat.getColor(this, R.color.color_091433))
                .setTextColorCenter(getResources().getColor(R.color.color_091433))
                .setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setSubCalSize(14)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_091433))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_091433))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.common_white))
                .setOutSideCancelable(false)
                .setDividerColor(-1513240)
                .build();
        relationPicker.setPicker(relationOptions.list);
        relationPicker.setSelectOptions(relationOptions.selPoition);
        relationPicker.show();
    }

    /**
     * Only the first column index is used; it indexes relationOptions.list, the same list the
     * picker was given.
     */
    private void onRelationPicked(int postion1, int postion2, int postion3, View v) {
        String txt = relationOptions.list.get(postion1);
        relation.setText(txt);
    }

    @OnClick(R.id.relationLay)
    protected void relationLay() {
        // The trimmed current text is passed to createRelationOptions, and the result drives the
        // picker shown next.
        relationOptions = UiHelper.createRelationOptions(this, relation.getText().toString().trim());
        showRelationPicker();
    }

    /**
     * Maps a relationship label to the number sent to the service, 1 to 18 in case order; for
     * example 母亲 gives 4 and 朋友 gives 18.
     */
    private int toRelationCode(String relation) {
        switch (relation) {
            case "儿子"://儿子
                return 1;
            case "女儿"://女儿
                return 2;
            case "父亲"://父亲
                return 3;
            case "母亲"://母亲
                return 4;
            case "爷爷"://爷爷
                return 5;
            case "奶奶"://奶奶
                return 6;
            case "孙子"://孙子
                return 7;
            case "孙女"://孙女
                return 8;
            case "外孙"://外孙
                return 9;
            case "外孙女"://外孙女
                return 10;
            case "侄子"://侄子
                return 11;
            case "侄女"://侄女
                return 12;
            case "曾孙"://曾孙
                return 13;
            case "曾孙女"://曾孙女
                return 14;
            case "侄孙"://侄孙
                return 15;
            case "侄孙女"://侄孙女
                return 16;

            case "家人"://家人
                return 17;
            case "朋友"://朋友
                return 18;
        }
        // Any text not listed, including an empty one, falls back to 1, the same number as 儿子.
        return 1;
    }

}
