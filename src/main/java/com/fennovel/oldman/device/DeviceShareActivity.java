/*
 * Lists the accounts a device is shared with, lets the user add a share, and lets them remove one
 * by swiping a row and confirming. loadShareList fetches the list by device code. It runs on
 * start, on empty-view and retry taps, on BaseRecord events, on load-more and after a successful
 * removal. The swiped row that opened the dialog is remembered so it can be closed on confirm or
 * cancel. The confirm button opens DeviceShareAddActivity with the same device record.
 */
package com.fennovel.oldman.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.DeviceShareAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.entity.ShareReceiveDevice;
import com.fennovel.oldman.event.BaseRecord;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;
import com.fennovel.view.LoadingWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 共享给谁页面
 */
public class DeviceShareActivity extends BaseListActivity implements ConfirmDialog.ConfirmListener {

    /**
     * Read before super.initData runs, so it is already set for any code the base method calls.
     */
    private HomeDeviceListData deviceListData;
    private ConfirmDialog dialog;
    /**
     * The swipe row whose delete was tapped; closed again on confirm or cancel.
     */
    private SwipeLayout swipeLayout;

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    protected DeviceShareAdapter createAdapter() {
        return new DeviceShareAdapter(recyclerView, R.layout.item_device_share);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        super.initView();
        // Each BaseRecord posted on RxBus reloads the share list.
        RxBus.toObservable(BaseRecord.class, this).subscribe(this::onShareEvent);
    }

    private void onShareEvent(BaseRecord event) throws Exception {
        loadShareList();
    }

    @Override
    protected void initData(Bundle state) {
        deviceListData = getIntent().getParcelableExtra("device_list_data");
        super.initData(state);
        setTitle(getString(R.string.share_device));
    }

    @Override
    protected void initData2(Bundle state) {
        // The empty view shows the no_share icon, and tapping it reloads the list.
        ErrorLayout notData = UiHelper.createNullNotDataLayout(this, this::onEmptyViewClick);
        notData.setErrorIcon(R.drawable.no_share);
        setEmptyView(notData);
        // The retry view shown by showError also reloads on tap.
        setRetryView(UiHelper.createUnusualDataLayout(this, this::onRetryViewClick));
        //添加headView
        View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.head_device_share, null);
        TextView view = headView.findViewById(R.id.text);
        view.setText(getString(R.string.device_share_hint));
        recyclerView.addHeaderView(headView);
        // The loading state is shown first, then replaced by content, empty or error from the
        // request callback.
        showLoading();
        loadShareList();
    }

    private void onEmptyViewClick(Object it) throws Exception {
        loadShareList();
    }

    private void onRetryViewClick(Object it) throws Exception {
        loadShareList();
    }

    private void loadShareList() {
        ApiManager.getInstance().getService().listDeviceShareUsers(deviceListData.deviceCode)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback() {
                @Override
                public void onNext(Object data) {
                    // The cast depends on the converter producing a list of ShareReceiveDevice.
                    handleList((List<ShareReceiveDevice>) data);
                }

                public void handleList(List<ShareReceiveDevice> shareReceiveDevices) {
                    // An empty list calls showEmpty. A failure with nothing shown calls showError.
                    // These pair with the views set in initData2.
                    if (shareReceiveDevices.size() == 0) {
                        showEmpty();
                    } else {
                        showContent();
                        ((DeviceShareAdapter) adapter).setData(shareReceiveDevices);
                    }
                    // Called on both success and failure so the pull-refresh indicator always
                    // stops.
                    recyclerView.refreshComplete();
                }

                @Override
                protected void onFailure(int code, String message) {
                    // With no rows yet, a failure shows the retry view; with rows shown, they stay
                    // and a non-empty message is toasted.
                    if (((DeviceShareAdapter) adapter).getData() == null || ((DeviceShareAdapter) adapter).getData().size() == 0) {
                        showError();
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                    recyclerView.refreshComplete();
                }
            });

    }

    /**
     * The adapter reports the account and swipe row of the tapped delete, which opens the
     * confirmation.
     */
    @Override
    protected void afterBindEvents() {
        ((DeviceShareAdapter) adapter).setDeleteListener((account,swipeLayout) ->
                showUnshareDialog(account,swipeLayout));
    }

    private void showUnshareDialog(String account, SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        // Title, subtitle and listener are set once; only the content text changes for each
        // account.
        if (dialog == null) {
            dialog = new ConfirmDialog(this);
            dialog.setTitleText(getString(R.string.confirm_dialog_text_02))
                .setSubtitleText(getString(R.string.confirm_dialog_text_03))
                .setListener(this);
        }
        // The account shown in the dialog is what onConfirm later receives.
        dialog.setContentText(account);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    @OnClick(R.id.bt_confirm)
    protected void confirmClick() {
        // The add screen gets the same device record this screen was opened with.
        Intent intent = new Intent(this, DeviceShareAddActivity.class);
        intent.putExtra("device_list_data", deviceListData);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onConfirm(String data) {
        // Closes the swiped row before the request; the null check covers a confirm with no row
        // recorded.
        if (swipeLayout!=null) {
            swipeLayout.close();
        }
        // The confirmed data is sent as the phone of the share to delete.
        removeShare(data, deviceListData.deviceCode);
    }

    private void removeShare(String phone, String deviceCode) {
        ApiManager.getInstance().getService().deleteDeviceShareUser(deviceCode, phone)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                @Override
                public void onNext(Object data) {
                    handleResult((String) data);
                }

                public void handleResult(String data) {
                    ToastUtils.show(getString(R.string.toast_01));
                    // Reloads so the removed account disappears from the list.
                    loadShareList();
                }

                @Override
                protected void onFailure(int code, String message) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    }
                }
            });

    }

    @Override
    public void onCancel() {
        // Cancelling also closes the swiped row so its delete button is hidden again.
        if (swipeLayout!=null) {
            swipeLayout.close();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initStateView(Object state) {
        // The loading, empty and error states wrap the view with id layout, and retries come back
        // to this activity.
        stateView = LoadingWrapper.wrap((Object) findViewById(R.id.layout));
        stateView.setRetryListener(this);
    }

    /**
     * Reloads the whole list; the request has no paging parameter.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadShareList();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // Pull-to-refresh is enabled for this list.
        return true;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_device_share;
    }

}
