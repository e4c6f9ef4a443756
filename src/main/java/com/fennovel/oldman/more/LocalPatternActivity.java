/*
 * Lets the user pick one of five interval values for a device, shows the value the server holds
 * now, and saves the choice back. initData reads the device code, shows the tx0 option only for
 * deviceType 4, and loads the current interval; the load callback highlights the matching option.
 * Both the load and each option click go through a selectInterval method, which sets the interval
 * field and repaints all five options so exactly one looks selected. Confirm sends the interval
 * with a mode string and closes the screen on success.
 */
package com.fennovel.oldman.more;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

/*
 *
 *上传频率
 *
 * */
public class LocalPatternActivity extends BaseActivity {
    /**
     * The five options map to these values: tx1 is 60, tx2 is 600, tx3 is 3600, tx4 is 0 and tx0
     * is 500. tx0 is made visible only when deviceType is 4.
     */
    @BindView(R.id.tx1)
    TextView tx1;
    @BindView(R.id.tx2)
    TextView tx2;
    @BindView(R.id.tx3)
    TextView tx3;
    @BindView(R.id.tx4)
    TextView tx4;
    @BindView(R.id.tx0)
    TextView tx0;

    /**
     * Value sent by saveInterval. It starts at 60, so confirming before the load returns and
     * without any click sends 60 with mode WT.
     */
    private int interval = 60;
    private String deviceCode;

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_local_pattern;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.local_pattern);
        deviceCode = getIntent().getStringExtra("device_code");
        // A missing deviceType reads as 0, which leaves tx0 with the visibility set in the layout.
        if(getIntent().getIntExtra("deviceType",0) == 4){
            tx0.setVisibility(View.VISIBLE);
        }
        loadInterval();
    }

    private void loadInterval() {
        // Fetches the device's stored interval and casts the response to Integer before
        // highlighting the matching option.
        ApiManager.getInstance().getService().getPositionPattern(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, this.getString(R.string.list_view_loading))) {
                    @Override
                    public void onNext(Object itemModel) {
                        applyInterval((Integer) itemModel);
                    }

                    public void applyInterval(Integer interval) {
                        // Only 0, 60, 500, 600 and 3600 are recognised. Any other value leaves no
                        // option highlighted and interval unchanged, which is 60 at first. A 500
                        // from the server is selected even when tx0 is not visible.
                        switch (interval) {
                            case 0:
                                selectInterval0();
                                break;
                            case 60:
                                selectInterval60();
                                break;
                            case 500:
                                selectInterval500();
                                break;
                            case 600:
                                selectInterval600();
                                break;
                            case 3600:
                                selectInterval3600();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @OnClick(R.id.bt_confirm)
    protected void confirm() {
        saveInterval();
    }

    private void saveInterval() {
        // Mode is GSTEP only for 500; every other interval, for example 3600, is sent as WT.
        String mode = "WT";
        if (interval == 500) {
            mode = "GSTEP";
        }
        ApiManager.getInstance().getService()
                .setPositionPattern(deviceCode, interval, mode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object response) {
                        onSaved((String) response);
                    }

                    public void onSaved(String response) {
                        // On success this shows toast_04 and finishes the activity.
                        ToastUtils.showRes(R.string.toast_04);
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Replaces the base failure handling without calling super and only toasts
                        // a non-empty message. The screen stays open, so confirm can be pressed
                        // again.
                        if (!TextUtils.isEmpty(msg))
                            ToastUtils.showText(msg);
                    }
                });
    }

    /**
     * These handlers are wired by LocalPatternActivity_ViewBinding. The value of each option does
     * not follow the view ids: tx4 selects 0 and tx0 selects 500.
     */
    @OnClick(R.id.tx1)
    protected void tx1Click() {
        selectInterval60();
    }

    @OnClick(R.id.tx2)
    protected void tx2Click() {
        selectInterval600();
    }

    @OnClick(R.id.tx3)
    protected void tx3Click() {
        selectInterval3600();
    }

    @OnClick(R.id.tx4)
    protected void tx4Click() {
        selectInterval0();
    }

    @OnClick(R.id.tx0)
    protected void tx0Click() {
        selectInterval500();
    }

    /**
     * Each selectInterval method follows the same pattern: store the value, paint its own view
     * white on bg_local_check, and paint the other four color_142A69 on bg_local_uncheck. Adding
     * an option means updating all of them.
     */
    private void selectInterval60() {
        interval = 60;
        tx1.setTextColor(ContextCompat.getColor(this, R.color.white));
        tx1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_check));
        tx2.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx3.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx4.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx0.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx0.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
    }

    /**
     * Selects 600 through tx2.
     */
    private void selectInterval600() {
        interval = 600;
        tx2.setTextColor(ContextCompat.getColor(this, R.color.white));
        tx2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_check));
        tx1.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx3.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx4.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx0.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx0.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
    }

    /**
     * Selects 3600 through tx3.
     */
    private void selectInterval3600() {
        interval = 3600;
        tx3.setTextColor(ContextCompat.getColor(this, R.color.white));
        tx3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_check));
        tx2.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx1.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx4.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx0.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx0.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
    }

    /**
     * Selects 0 through tx4.
     */
    private void selectInterval0() {
        interval = 0;
        tx4.setTextColor(ContextCompat.getColor(this, R.color.white));
        tx4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_check));
        tx2.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx3.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx1.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx0.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx0.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
    }

    /**
     * Selects 500 through tx0, the only choice that makes saveInterval send mode GSTEP.
     */
    private void selectInterval500() {
        interval = 500;
        tx0.setTextColor(ContextCompat.getColor(this, R.color.white));
        tx0.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_check));
        tx2.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx3.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx1.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
        tx4.setTextColor(ContextCompat.getColor(this, R.color.color_142A69));
        tx4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_local_uncheck));
    }

}
