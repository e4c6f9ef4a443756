package com.fennovel.oldman.more;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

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

/**
 * Power-saving toggle for one device. The switch shows the server status and sends every change
 * the user makes.
 */
public class SavePowerActivity extends BaseActivity {
    @BindView(R.id.swich_close)
    Switch swich_close;
    private String deviceCode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.more_save_power);
        this.deviceCode=getIntent().getStringExtra("device_code");
        // Loads the current power-saving status so the switch starts in the server's state.
        loadNightPattern();
    }

    @Override
    protected void initView() {
        swich_close.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(CompoundButton button, boolean isChecked) {
        // only react to changes made by the user, not to setChecked from the loaded status
        if (!button.isPressed()) {
            return;
        }
        // Each user toggle is sent at once; there is no separate save button.
        saveNightPattern();
    }

     private void loadNightPattern(){
         ApiManager.getInstance().getService()
                 .getNightPattern(deviceCode).compose(bindToLifecycle())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new BaseResponseCallback() {
                     @Override
                     public void onNext(Object o) {
                         onStatusLoaded((TimingCloseBean) o);
                     }

                     public void onStatusLoaded(TimingCloseBean bean) {
                        // Only status 1 shows as on; any other value shows as off.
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

    private void saveNightPattern(){
        final boolean checked = swich_close.isChecked();
        ApiManager.getInstance().getService()
                .setNightPattern(deviceCode,checked?1:0).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.list_view_loading))) {
                    @Override
                    public void onNext(Object o) {
                        onSaved((String) o);
                    }

                    public void onSaved(String data) {
                        ToastUtils.showToast(R.string.toast_04);
                    }

                    @Override
                    protected void onFailure(int resultCode, String resultMsg) {
                        swich_close.setChecked(!checked);
                        if (!StringUtils.isEmpty(resultMsg)) {
                            ToastUtils.showToast(resultMsg);
                        }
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
        return R.layout.activity_save_power;
    }

}
