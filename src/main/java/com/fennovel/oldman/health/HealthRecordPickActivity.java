/*
 * Lists the user's health archives, lets the user select one, and then links the device named by
 * the device_code extra to it. The skip extra, which defaults to 1, picks the mode. In mode 1 the
 * title bar offers a way to create a new archive, and confirming calls bindDevice and returns to
 * MainActivity. In mode 2 confirming calls bindDeviceWithArchive and only closes this screen.
 * Selection is kept in ChooseHealthAdapter: rows report clicks here, and the confirm button
 * brightens. The list loads in initData2, again after a successful return from
 * HealthRecordsActivity, and from the retry on the empty and error views.
 */
package com.fennovel.oldman.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.ChooseHealthAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthArchiveData;
import com.fennovel.oldman.event.DeviceListWrapper;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HealthRecordPickActivity extends BaseListActivity implements View.OnClickListener {
    @BindView(R.id.bt_confirm)
    Button mButton;
    /**
     * Used as the request code for HealthRecordsActivity and also as the result code that
     * onActivityResult expects back.
     */
    public static final int REQUEST_CODE_RECORDS = 6666;
    private String deviceCode;
    // 1表示新建 2表示选择老人记录
    private int skipType;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_health_record_picker;
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.choose_health));
        // With any value other than 1 or 2, confirm does nothing, because confirmSelection handles
        // only those two.
        skipType = getIntent().getIntExtra("skip", 1);
        deviceCode = getIntent().getStringExtra("device_code");
        // The right title text is set only in mode 1, and it is the entry point to
        // onTitleRightClick.
        if (skipType == 1) {
            titleBar.setRightText(getString(R.string.new_built));
            titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
        }
    }

    @Override
    public void onTitleRightClick() {
        Intent intent = new Intent();
        intent.putExtra("device_code", deviceCode);
        intent.setClass(this, HealthRecordsActivity.class);
        // Passes the device code on so the new-archive form can send it; the outcome arrives in
        // onActivityResult.
        ActivityUtils.startActivityForResult(this, intent, REQUEST_CODE_RECORDS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal REQUEST_CODE_RECORDS; any other result, including a cancel, leaves
        // the list as it is.
        if (requestCode == REQUEST_CODE_RECORDS && resultCode == REQUEST_CODE_RECORDS) {
            loadHealthArchives();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ((ChooseHealthAdapter) adapter).setClickListener(this);
        bindClick(R.id.bt_confirm, this::onConfirmClick);
        // Half opacity marks the button as not ready; it stays clickable, but confirmSelection
        // ignores it while nothing is selected.
        mButton.setAlpha(0.5f);
    }

    /**
     * 选择完成
     */
    private void onConfirmClick(Object o) throws Exception {
        confirmSelection();
    }

    // 确认选择的老人档案信息
    private void confirmSelection() {
        // -1 is the adapter's no-selection value, and it is checked before getSelectedData is
        // read.
        if (((ChooseHealthAdapter) adapter).getSelectedPosition() == -1) return;
        if (skipType == 1) {
            bindDevice(((ChooseHealthAdapter) adapter).getSelectedData().id);
        } else if (skipType == 2) {
            bindDeviceWithArchive(((ChooseHealthAdapter) adapter).getSelectedData().id);
        }
    }

    private void bindDeviceWithArchive(String id) {
        // Mode 2 attaches the device to the chosen archive. On success it toasts, posts
        // DeviceListWrapper for RxBus subscribers, and closes only this screen.
        ApiManager.getInstance().getService()
                .bindDeviceWithArchive(deviceCode, id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String value) {
                        ToastUtils.showSuccess(R.string.toast_06);
                        RxBus.post(new DeviceListWrapper());
                        HealthRecordPickActivity.this.finish();
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // A failure with an empty message shows nothing.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showMessage(message);
                        }
                    }
                });
    }

    /**
     * select goto main
     */
    private void bindDevice(String archivesId) {
        // Mode 1 binds the device to the archive. On success it stores the device code in Hawk
        // under device_code, posts DeviceListWrapper, and goes back to MainActivity.
        ApiManager.getInstance().getService().bindDevice(deviceCode,
                archivesId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String value) {
                        ToastUtils.showSuccess(R.string.toast_03);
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

    protected ChooseHealthAdapter createAdapter() {
        return new ChooseHealthAdapter(recyclerView, R.layout.item_health_archive);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Both placeholders retry through the same loadHealthArchives call.
        setEmptyView(UiHelper.createNullDataLayout(this, this::onEmptyViewRetry));
        setRetryView(UiHelper.createUnusualDataLayout(this, this::onErrorViewRetry));
        loadHealthArchives();
    }

    private void onEmptyViewRetry(Object o) throws Exception {
        loadHealthArchives();
    }

    private void onErrorViewRetry(Object o) throws Exception {
        loadHealthArchives();
    }

    protected void loadHealthArchives() {
        // The loading state is shown before the request. Zero rows switches to the empty view;
        // otherwise the rows are shown and handed to the adapter.
        showLoading();
        ApiManager.getInstance().getService()
                .listHealthArchives()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object o) {
                        // The raw List is cast without checks, and its elements are treated as
                        // HealthArchiveData.
                        onLoaded((List) o);
                    }

                    public void onLoaded(List<HealthArchiveData> healthArchiveDataList) {
                        if (healthArchiveDataList.size() == 0) {
                            HealthRecordPickActivity.this.showEmpty();
                        } else {
                            HealthRecordPickActivity.this.showContent();
                            ((ChooseHealthAdapter) HealthRecordPickActivity.this.adapter).setData(healthArchiveDataList);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // The error view appears only while nothing has been loaded. If rows are
                        // already shown, they stay and only the message is toasted.
                        if (((ChooseHealthAdapter) HealthRecordPickActivity.this.adapter).getData() == null
                                || ((ChooseHealthAdapter) HealthRecordPickActivity.this.adapter).getData().size() == 0) {
                            HealthRecordPickActivity.this.showError();
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showMessage(message);
                            }
                        }
                    }
                });
    }

    /**
     * All archives arrive in one request, so paging is off; with pull-to-refresh also off, reloads
     * come only from the calls to loadHealthArchives.
     */
    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        ((ChooseHealthAdapter) adapter).setSelectedPosition((int) v.getTag());
        mButton.setAlpha(1.0f);
    }
}
