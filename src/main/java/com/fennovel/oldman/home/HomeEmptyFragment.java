/*
 * Shows the empty home state: pull to refresh reloads the device list from the server, and the add
 * button asks for camera permission and opens the scan screen once it is granted. A successful
 * reload saves the list to DeviceCache and posts a DeviceListWrapper built with no arguments on
 * RxBus, which HomeFragment receives in onDeviceEvent. The refresh spinner is stopped on either
 * outcome.
 */
package com.fennovel.oldman.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.event.DeviceListWrapper;
import com.fennovel.oldman.media.scan.ScanActivity;
import com.fennovel.oldman.utils.DeviceCache;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Objects;

public class HomeEmptyFragment extends BaseFragment {

    @BindView(R.id.refreshlLayout)
    SwipeRefreshLayout refreshlLayout;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        fitStatusBar(mEmptyLayout);

        refreshlLayout.setColorSchemeResources(R.color.color_4775F4);
        refreshlLayout.setOnRefreshListener(() -> {
            reloadDevices();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        bindClick(R.id.button_add, _view -> {
            onAddClick();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_empty;
    }

    /**
     * 重新加载设备
     */
    private void reloadDevices() {
        loadDeviceList();
    }

    /**
     * 获取设备列表
     */
    private void loadDeviceList() {
        // The request is tied to this fragment's lifecycle and handled on the main thread, so the
        // callbacks can touch refreshlLayout directly.
        ApiManager.getInstance().getService()
                .getDeviceList()
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object _object) {
                        // Unchecked cast; an empty list is saved and announced like any other.
                        List<HomeDeviceListData> deviceList = (List<HomeDeviceListData>) _object;
                        handleDeviceList(deviceList);
                    }

                    public void handleDeviceList(List<HomeDeviceListData> _deviceList) {
                        // 缓存设备列表
                        new DeviceCache().saveDeviceList(_deviceList);
                        // 通知首页重新加载设备
                        RxBus.post(new DeviceListWrapper());
                        // 结束刷新
                        refreshlLayout.setRefreshing(false);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // 结束刷新
                        refreshlLayout.setRefreshing(false);
                    }
                });

    }

    private void onAddClick() {
        // 获取摄像头权限
        requestCameraPermission();
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // requireNonNull throws NullPointerException if the fragment has no activity when the
        // button is tapped.
        RxPermissions rxPermission = new RxPermissions(Objects.requireNonNull(getActivity()));
        // The returned Disposable is dropped; the lint warning for that is suppressed on the
        // method.
        rxPermission.request("android.permission.CAMERA")
                .subscribe(HomeEmptyFragment::onCameraPermissionResult);
    }

    /**
     * Static because it touches no fragment state; a denied permission returns without any
     * message.
     */
    private static void onCameraPermissionResult(Boolean _granted) throws Exception {
        if (!_granted) {
            return;
        }
        ActivityUtils.openActivity(ScanActivity.class);
    }
}
