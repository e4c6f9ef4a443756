/*
 * Shows one device's holder profile and a settings list of name, code and, unless deviceType is 3,
 * SIM, and lets the user rename or unbind the device. The device record arrives in the intent in
 * initData. onResume and every StubRecord event on RxBus call loadDeviceSetting, which fills the
 * header views and rebuilds the rows. Row taps and the delete button open one shared
 * ConfirmDialog, whose mode decides in onConfirm whether the rename or the unbind API is called. A
 * successful rename posts the updated record as DeviceListHolder. A successful unbind clears the
 * stored device code and starts MainActivity.
 */
package com.fennovel.oldman.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.DensityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.HealthInfoAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.DeviceSettingInfoBean;
import com.fennovel.oldman.entity.HealthInfoData;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.event.DeviceListHolder;
import com.fennovel.oldman.event.DeviceListWrapper;
import com.fennovel.oldman.event.StubRecord;
import com.fennovel.oldman.health.OldManInfoActivity;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.tel.SimSettingActivity;
import com.fennovel.oldman.widget.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedList;

/**
 * 单个设备人的信息页面
 */
public class DeviceSettingDetailActivity extends BaseListActivity implements ConfirmDialog.ConfirmListener {
    @BindView(R.id.shareIcon)
    ImageView shareIcon;
    @BindView(R.id.iv_head_logo)
    CircleImageView iv_head_logo;

    @BindView(R.id.top_header)
    RelativeLayout mTopHeader;
    @BindView(R.id.delete_device)
    Button mDeleteButton;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_info)
    TextView tv_info;
    /**
     * Rebuilt on every load and handed to the adapter, so the adapter's data and this list hold
     * the same rows.
     */
    private LinkedList<HealthInfoData> healthInfoList;
    /**
     * Read from the "device_list_data" extra. Its id loads the settings, its deviceCode is sent
     * for info, rename and unbind, and its deviceName is updated after a rename.
     */
    private HomeDeviceListData deviceListData;
    /**
     * Created lazily by showDialog and reused for both rename and delete; onConfirm reads its mode
     * to pick the action.
     */
    private ConfirmDialog dialog;
    /**
     * Kept from the last successful load so the SIM screen can be opened with the current number.
     */
    private String simCard;
    /**
     * Comes from the intent; a value of 3 drops the SIM row and disables the last-row tap.
     */
    private int deviceType;

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle state) {
        super.initData(state);
        setTitle(getIntent().getStringExtra("title_name"));
        // Defaults to 1 when the extra is absent, which keeps the SIM row.
        deviceType = getIntent().getIntExtra("deviceType", 1);

        // Tapping the header opens OldManInfoActivity for this device code.
        subscribeClick(mTopHeader, this::onHeaderClick);

        recyclerView.setPadding(0, DensityUtils.dp2px(1.0F), 0, 0);
        // Read here and dereferenced by loadDeviceSetting, the header click and both dialog
        // actions.
        deviceListData = getIntent().getParcelableExtra("device_list_data");

        // Each StubRecord posted on RxBus triggers a fresh load of the settings.
        RxBus.toObservable(StubRecord.class, this).subscribe(this::onRefreshEvent);
    }

    private void onHeaderClick(Object o) throws Exception {
        openDeviceInfo();
    }

    private void onRefreshEvent(StubRecord event) throws Exception {
        loadDeviceSetting();
    }

    private void openDeviceInfo() {
        Intent intent = new Intent(this, OldManInfoActivity.class);
        intent.putExtra("device_code", deviceListData.deviceCode);
        ActivityUtils.startActivity(intent);
    }

    private void loadDeviceSetting() {
        // Paired with showContent on success or showError on a failure while no rows are shown.
        showLoading();
        ApiManager.getInstance().getService().getDeviceSettingInfo(deviceListData.id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object data) {
                        // The cast depends on the converter for this call producing a
                        // DeviceSettingInfoBean.
                        bindInfo((DeviceSettingInfoBean) data);
                    }

                    public void bindInfo(DeviceSettingInfoBean deviceInfo) {
                        tv_name.setText(deviceInfo.username);
                        // The label and relation appear only when guardianRelation is non-null;
                        // otherwise the line is blank.
                        tv_info.setText((deviceInfo.guardianRelation == null ? "" : (getString(R.string.health_info_relation) + ":" + deviceInfo.guardianRelation)));
                        // A non-empty imageUrl is loaded. Without one, sex 1 picks the woman icon
                        // and any other value picks the man icon.
                        if (deviceInfo.imageUrl != null && deviceInfo.imageUrl.length() > 0) {
                            ImageLoader2.loadWithNullIcon(DeviceSettingDetailActivity.this, iv_head_logo, deviceInfo.imageUrl);
                        } else {
                            if (deviceInfo.sex == 1) {
                                iv_head_logo.setImageResource(R.drawable.dangan_icon_woman_sel);
                            } else {
                                iv_head_logo.setImageResource(R.drawable.dangan_icon_man_sel);
                            }
                        }
                        // The share icon is hidden when isShare is true and shown otherwise.
                        if (deviceListData.isShare) {
                            shareIcon.setVisibility(View.GONE);
                        } else {
                            shareIcon.setVisibility(View.VISIBLE);
                        }

                        // Stored for onListItemClick, which passes it to SimSettingActivity.
                        simCard = deviceInfo.simCard;
                        // Row order is relied on by onListItemClick and onConfirm. Index 0 is the
                        // device name. The last row is the SIM entry only when deviceType is not
                        // 3; otherwise the last row is the device code.
                        healthInfoList = new LinkedList<>();
                        healthInfoList.add(new HealthInfoData(getString(R.string.device_name), deviceInfo.deviceName, true, R.drawable.ic_device_name));
                        healthInfoList.add(new HealthInfoData(getString(R.string.device_code), deviceInfo.deviceCode, false, R.drawable.ic_device_code));
                        // device type 3 has no SIM card entry
                        if (deviceType != 3) {
                            healthInfoList.add(new HealthInfoData(getString(R.string.tel_set_sim), deviceInfo.simCard, true, R.drawable.ic_device_sim));
                        }

                        ((HealthInfoAdapter) adapter).setData(healthInfoList);
                        showContent();
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // The error view appears only when nothing has been shown yet. Otherwise
                        // the rows already on screen stay, and a non-empty message is shown as a
                        // toast.
                        if (((HealthInfoAdapter) adapter).getData() == null || ((HealthInfoAdapter) adapter).getData().size() == 0) {
                            showError();
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(message);
                            }
                        }
                    }
                });
    }

    private void onDeleteClick(View it) {
        // The delete button opens the dialog in mode 3 with no content text.
        showDialog(3, "");
    }

    @Override
    protected void initData2(Bundle state) {
        // Wires the delete button once during setup.
        mDeleteButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity resumes, so changes made on the SIM or info screens show
        // when the user returns.
        loadDeviceSetting();
    }

    @Override
    protected void onListItemClick(ViewGroup parent, View childView, int position) {
        // The position indexes the adapter data directly. With 3 rows, 0 is the name, 2 is the SIM
        // and 1 does nothing. With 2 rows (type 3), only 0 acts, because the last row is the code.
        HealthInfoData healthInfo = (HealthInfoData) ((HealthInfoAdapter) adapter).getData().get(position);
        // Opens the rename dialog prefilled with the current name.
        if (position == 0) {
            showDialog(2, healthInfo.rightValue);
        } else if (position == ((HealthInfoAdapter) adapter).getItemCount() - 1) {
            if (deviceType != 3) {
                Intent intent = new Intent(this, SimSettingActivity.class);
                intent.putExtra("map_data", deviceListData.id);
                intent.putExtra("sim", simCard);
                ActivityUtils.startActivity(intent);
            }

        }
    }

    // type 2: rename the device, type 3: delete the device
    private void showDialog(int type, String content) {
        // The dialog is built and given this activity as its listener only once.
        if (dialog == null) {
            dialog = new ConfirmDialog(this);
            dialog.setListener(this);
        }
        // Rename mode shows the current name as the editable content.
        if (type == 2) {
            dialog.setType(type).setContentText(content).setMode(type);
        } else if (type == 3) {
            // Delete mode shows a fixed title and subtitle instead of content.
            dialog.setType(type).setTitleText(getString(R.string.confirm_dialog_text_02)).setSubtitleText(getString(R.string.confirm_dialog_text_04)).setMode(type);
        }
        // Showing and setting the 16-character limit happen only when the dialog is not already
        // open. That limit matches the length check in onConfirm.
        if (!dialog.isShowing()){
            dialog.show();
            dialog.setMaxLength(16);
        }

    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    protected HealthInfoAdapter createAdapter() {
        return new HealthInfoAdapter(recyclerView, R.layout.item_health_info);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; all requests are made directly through ApiManager.
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // Pull-to-refresh and load-more are both off, so reloads come only from onResume and
        // StubRecord events.
        return false;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    public void onConfirm(String data) {
        // The mode set in showDialog decides which request is made.
        if (dialog.getMode() == 2) {
            // A name longer than 16 characters, for example one of 17, shows the name_length toast
            // and sends no request.
            if (data.length()>16){
                ToastUtils.show(getString(R.string.name_length));
                return;
            }

            // An empty name is also rejected before any request.
            if (StringUtils.isEmpty(data)) {
                ToastUtils.show(getString(R.string.name_not_null));
                return;
            }
            // The LoadingDialog handed to the callback is shown for the duration of the request.
            ApiManager.getInstance().getService().updateDeviceInfo(deviceListData.deviceCode, data)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                        @Override
                        public void onNext(Object result) {
                            handleResult((String) result);
                        }

                        public void handleResult(String result) {
                            //edit success
                            ToastUtils.show(getString(R.string.toast_04));
                            ((HealthInfoData) ((HealthInfoAdapter) adapter).getData().get(0)).rightValue = data;
                            // The first row and the held record are updated in place instead of
                            // reloading from the server.
                            deviceListData.deviceName = data;
                            ((HealthInfoAdapter) adapter).notifyDataSetChanged();
                            DeviceListHolder holder = new DeviceListHolder();
                            holder.deviceList = deviceListData;

                            // The updated record is posted so other RxBus subscribers can refresh
                            // their copy of the device list.
                            RxBus.post(holder);
                        }

                        @Override
                        protected void onFailure(int code, String message) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(message);
                            }
                        }
                    });

        } else if (dialog.getMode() == 3) {
            //删除设备
            ApiManager.getInstance().getService().unbindDevice(deviceListData.deviceCode)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {

                        @Override
                        public void onNext(Object result) {
                            handleResult((String) result);
                        }

                        // On success, the stored device code is cleared, a list refresh is posted
                        // and the app returns to MainActivity.
                        public void handleResult(String result) {
                            //delete success
                            ToastUtils.show(getString(R.string.toast_01));
                            //saveDeviceState
                            Hawk.put("device_code", "");
                            //通知更新设备列表
                            RxBus.post(new DeviceListWrapper());
                            //进入主页
                            ActivityUtils.startActivityAndFinish(MainActivity.class, false);
                        }

                        @Override
                        protected void onFailure(int code, String message) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(message);
                            }
                        }
                    });
        }
    }

    @Override
    public void onCancel() {
    }
}
