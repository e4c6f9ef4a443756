/*
 * Hosts the home tab and switches between the device fragment and the empty fragment inside it,
 * based on the current device list. initData shows the loading view, shows cached data at once
 * when both a cached list and cached device data exist, then always fetches a fresh list. RxBus
 * events also drive the switch: a DeviceListWrapper carrying one device shows that device, a
 * wrapper without one triggers a refetch, and a SimpleRecord shows the empty state.
 * showFragmentFor reuses fragments found by tag, and pickCurrentDevice chooses the device by the
 * code saved in Hawk.
 */
package com.fennovel.oldman.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.DeviceData;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.event.DeviceListWrapper;
import com.fennovel.oldman.event.SimpleRecord;
import com.fennovel.oldman.utils.DeviceCache;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;
import com.fennovel.view.LoadingView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

  @BindView(R.id.loading_view)
  LoadingView mLoadingView;
  @BindView(R.id.home_layout)
  RelativeLayout mHomeLayout;

  /**
   * 缓存的设备列表
   */
  private List deviceList;

  // 设备界面碎片
  private HomeDeviceFragment deviceFragment;
  // 空设备界面碎片
  private HomeEmptyFragment emptyFragment;

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @SuppressLint("CheckResult")
  @Override
  protected void initListener() {
    // From here on, bus events can switch the child fragment at any time; both handlers end in
    // showFragmentFor or in a new request.
    RxBus.toObservable(DeviceListWrapper.class, this).subscribe(HomeFragment.this::onDeviceEvent);
    RxBus.toObservable(SimpleRecord.class, this).subscribe(HomeFragment.this::onNoDevicesEvent);
  }

  private void onDeviceEvent(DeviceListWrapper _wrapper) throws Exception {
    if (_wrapper.deviceList != null) {
      // With this one-element list, pickCurrentDevice always returns the event's device and, if
      // the saved code differs, stores that device's code as the current one.
      List<HomeDeviceListData> deviceList = new ArrayList();
      deviceList.add(_wrapper.deviceList);

      showFragmentFor(deviceList);
    } else {
      loadDevices();
    }
  }

  private void onNoDevicesEvent(SimpleRecord _o) throws Exception {
    // An empty list sends showFragmentFor into its empty-fragment branch.
    List<HomeDeviceListData> deviceList = new ArrayList();
    showFragmentFor(deviceList);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    /*
     * 初始化加载界面
     */
    ErrorLayout errorLayout = UiHelper.createUnusualDataLayout(getActivity(), HomeFragment.this::onRetry);
    mLoadingView.setRetryView(errorLayout);
    mLoadingView.showLoading();

    /*
     * 加载缓存
     */
    deviceList = new DeviceCache().getDeviceList();
    DeviceData deviceData = new DeviceCache().getDeviceData();
    // Both cached pieces are required; with only the list cached, the loading view stays up until
    // the network answers.
    if ((deviceList != null) && (deviceData != null)) {
      mLoadingView.setVisibility(View.GONE);
      showFragmentFor(deviceList);
    }

    /*
     * 获取设备数据
     */
    loadDevices();
  }

  /**
   * The loading view is made visible again before reloading, so a second failure passes the
   * visibility check in onFailure and shows the network error.
   */
  private void onRetry(Object _view) throws Exception {
    mLoadingView.setVisibility(View.VISIBLE);
    mLoadingView.showLoading();
    loadDevices();
  }

  @Override
  protected TopBarType getTopBarType() {
    return TopBarType.None;
  }

  private void showFragmentFor(List<HomeDeviceListData> _deviceList) {
    // 开始事务
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // After a restore the fragment manager already holds both fragments under their tags.
    if (deviceFragment == null) deviceFragment = (HomeDeviceFragment) getChildFragmentManager().findFragmentByTag("device");
    if (emptyFragment == null) emptyFragment = (HomeEmptyFragment) getChildFragmentManager().findFragmentByTag("empty");

    // An empty list shows the empty fragment; a list of any other size shows the device fragment
    // with one chosen device.
    if (_deviceList.size() == 0) {
      /*
       * 初始化
       */
      if (emptyFragment == null) {
        emptyFragment = new HomeEmptyFragment();
      }

      /*
      * 显示空设备碎片
      */
      if (emptyFragment.isVisible()) {
        return;
      }
      if (emptyFragment.isAdded()) {
        transaction.show(emptyFragment);
      } else {
        transaction.add(R.id.home_fragment, emptyFragment, "empty");
      }

      /*
       * 隐藏设备碎片
       */
      if (deviceFragment != null && deviceFragment.isVisible()) {
        transaction.hide(deviceFragment);
      }
    } else {

      /*
       * 初始化
       */
      if (this.deviceFragment == null) {
        this.deviceFragment = new HomeDeviceFragment();
      }

      // When the device fragment is already on screen no transaction is needed; the chosen device
      // is pushed with setDeviceListAndReload instead of setDeviceListData.
      if (this.deviceFragment.isVisible()) {
        HomeDeviceListData mDeviceListData = pickCurrentDevice(_deviceList);
        this.deviceFragment.setDeviceListAndReload(mDeviceListData);
        return;
      }
      /*
       * 设置 首次启动 设备数据
       */
      HomeDeviceListData mDeviceListData = pickCurrentDevice(_deviceList);

      // Set before the show or add is committed, so the fragment already holds the device when the
      // transaction runs.
      this.deviceFragment.setDeviceListData(mDeviceListData);
      /*
       * 显示设备碎片
       */
      if (this.deviceFragment.isAdded()) {
        transaction.show(this.deviceFragment);
      } else {
        transaction.add(R.id.home_fragment, this.deviceFragment, "device");
      }

      /*
       * 隐藏空设备碎片
       */
      if (emptyFragment != null && emptyFragment.isVisible()) {
        transaction.hide(emptyFragment);
      }
    }
    // commitAllowingStateLoss lets this run from network or bus callbacks even after state has
    // been saved, accepting that the change may be lost; the tag lookups above find the fragments
    // again afterwards.
    transaction.commitAllowingStateLoss();
  }

  /**
   * 获取保存的当前设备，找不到时选第一个并保存
   */
  private HomeDeviceListData pickCurrentDevice(List<HomeDeviceListData> _deviceList) {
    // Example: with saved code "ab12" and devices "AB12" and "cd34", the case-insensitive match
    // returns "AB12". With no saved code or no match, the first device's code is saved and that
    // device is returned. A saved value that is not a String throws ClassCastException, and an
    // empty list would fail at get(0), but showFragmentFor calls this only for non-empty lists.
    Object changeDeviceCode = Hawk.get("device_code");
    if (!TextUtils.isEmpty((String) changeDeviceCode)) {
      for (int i = 0; i < _deviceList.size(); i++) {
        if (_deviceList.get(i).deviceCode.equalsIgnoreCase((String) changeDeviceCode)) {
          return _deviceList.get(i);
        }
      }
    }
    Hawk.put("device_code", _deviceList.get(0).deviceCode);
    return _deviceList.get(0);
  }

  /**
   * On success the list is cached, the loading view is hidden and the list goes to
   * showFragmentFor; failures are handled in onFailure below.
   */
  private void loadDevices() {

    ApiManager.getInstance().getService()
      .getDeviceList()
      .compose(this.bindToLifecycle())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseResponseCallback() {
        @Override
        public void onNext(Object _object) {
          List<HomeDeviceListData> deviceList = (List<HomeDeviceListData>) _object;
          handleDeviceList(deviceList);
        }

        /**
         * 处理设备信息
         */
        public void handleDeviceList(List<HomeDeviceListData> _deviceList) {
          // 缓存数据
          new DeviceCache().saveDeviceList(_deviceList);
          // 隐藏加载界面
          mLoadingView.setVisibility(View.GONE);
          // 显示碎片
          showFragmentFor(_deviceList);
        }

        /**
         * 加载设备信息错误
         */
        @Override
        protected void onFailure(int code, String message) {
          // deviceList is the field filled from cache in initData, and successful loads do not
          // update it. The error view appears only while the loading view is still showing;
          // otherwise the cached content stays.
          if (mLoadingView.getVisibility() == View.VISIBLE)
            mLoadingView.showNetError();
        }
      });
  }
}
