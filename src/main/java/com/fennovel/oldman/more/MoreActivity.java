/*
 * Shows a four-column grid of device menu items fetched from the server for one device, and opens
 * the matching screen when an item is tapped. Device data, the SIM number and the device type
 * arrive as intent extras, and TextHolder events from RxBus later replace simNumber. initEvents
 * shows the loading state and calls loadMenu, and the empty and error views call it again on
 * retry. onListItemClick reads the loaded MoreBean list and picks a PageNavigator call by the
 * item's code.
 */
package com.fennovel.oldman.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.MoreAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.DeviceData;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.entity.MoreBean;
import com.fennovel.oldman.event.TextHolder;
import com.fennovel.oldman.utils.PageNavigator;
import com.fennovel.oldman.utils.UiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MoreActivity extends BaseListActivity {

  /**
   * Supplies the deviceCode and id used by loadMenu and by nearly every menu target, so the
   * activity expects the "device_list_data" extra to be present.
   */
  private HomeDeviceListData deviceListData;
  private String mapData;
  private DeviceData deviceData;
  /**
   * Starts from the "sim" extra and is overwritten by each TextHolder event; only
   * ONE_CLICK_DIALING and CHARGE_QUERY read it.
   */
  private String simNumber;
  private int deviceType;

  @Override
  @SuppressLint("CheckResult")
  protected void initData(Bundle savedInstanceState) {
    setTitle(R.string.more);
    deviceListData = getIntent().getParcelableExtra("device_list_data");
    deviceData = getIntent().getParcelableExtra("deviceData");
    mapData = getIntent().getStringExtra("map_data");
    simNumber = getIntent().getStringExtra("sim");
    // Falls back to 1 when the intent has no "deviceType" extra.
    deviceType = getIntent().getIntExtra("deviceType", 1);
    // The extras are read before super.initData, so the fields are already set when the base
    // class's setup runs.
    super.initData(savedInstanceState);
    // Each TextHolder posted on the bus replaces simNumber, so a SIM number changed elsewhere is
    // used on the next dial or flow query without reopening this screen.
    RxBus
        .toObservable(TextHolder.class, this)
        .subscribe(this::updateSim);
  }

  private void updateSim(TextHolder holder) throws Exception {
    simNumber = holder.value;
  }

  @Override
  protected BaseRecyclerViewAdapter createListAdapter() {
    return new MoreAdapter(recyclerView, R.layout.item_more);
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    // Four menu items per row.
    return new GridLayoutManager(this,4);
  }

  @Override
  protected void initEvents(Bundle savedInstanceState) {
    //可能为空白提示
    setEmptyView(UiHelper.createNullDataLayout(this, this::onEmptyRetry));

    //如果出现错误会显示的布局提示
    setRetryView(UiHelper.createUnusualDataLayout(this, this::onErrorRetry));

    // The first load goes through the same showLoading and then loadMenu pair that both retry
    // views use.
    showLoading();
    loadMenu();
  }


  private void onEmptyRetry(Object o) throws Exception {
    showLoading();
    loadMenu();
  }

  private void onErrorRetry(Object o) throws Exception {
    showLoading();
    loadMenu();
  }

  @Override
  protected boolean isPullRefreshEnabled() {
    // Pull-to-refresh is off, so the menu reloads only from initEvents or from a retry view.
    return false;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.fragment_health;
  }


  @Override
  protected void onListItemClick(ViewGroup parent, View view, int position) {
    super.onListItemClick(parent, view, position);
    // The adapter holds the MoreBean list that loadMenu sets, so the cast matches its contents.
    MoreBean bean = (MoreBean) adapter.getItem(position);
    // Dispatch is by exact server code, and a code not listed here does nothing. FIND_WATCH,
    // REMOTE_RESTART, RECOVER_SETTING and REMOTE_SHUTDOWN all use openRemotely and differ only by
    // the code passed. LOCATION and TRACK pass deviceData instead of fields of deviceListData.
    if ("DEVICE_SETTING".equals(bean.code)) {
      //设备设置
      PageNavigator.openDeviceSettingDetail(this,bean.name,deviceListData,deviceType);
    } else if ("PHONE_BOOK".equals(bean.code)) {
      //通讯录
      PageNavigator.openTelNumberList(this,deviceListData.deviceCode);
    } else if ("SOS".equals(bean.code)) {
      //SOS
      PageNavigator.openSosList(this,deviceListData.deviceCode);
    } else if ("ONE_CLICK_DIALING".equals(bean.code)) {
      //一键拨号
      PageNavigator.dialOrOpenSimSetting(this,simNumber,deviceListData.id);
    } else if ("VOICE_REMIND".equals(bean.code)) {
      //语音提醒
      PageNavigator.openVoiceList(this,deviceListData.deviceCode);
    } else if ("REMOTE_PHOTO".equals(bean.code)) {
      //远程拍照
      PageNavigator.openRemotelyPhoto(this,bean.code,deviceListData.deviceCode);
    } else if ("FIND_WATCH".equals(bean.code)) {
      //查找手表
      PageNavigator.openRemotely(this,bean.code,deviceListData.deviceCode);
    } else if ("TIME_ON_OFF".equals(bean.code)) {
      //定时开关机
      PageNavigator.openBootTiming(this);
    } else if ("REMOTE_RESTART".equals(bean.code)) {
      //远程重启
      PageNavigator.openRemotely(this,bean.code,deviceListData.deviceCode);
    } else if ("RECOVER_SETTING".equals(bean.code)) {
      //恢复出厂设置
      PageNavigator.openRemotely(this,bean.code,deviceListData.deviceCode);
    } else if ("REMOTE_SHUTDOWN".equals(bean.code)) {
      //远程关机
      PageNavigator.openRemotely(this,bean.code,deviceListData.deviceCode);
    } else if ("SMS".equals(bean.code)) {
      //短信
      PageNavigator.openMsgActivity(this,deviceListData.id,deviceListData.deviceCode);
    } else if ("ALARM_CLOCK".equals(bean.code)) {
      //闹钟
      PageNavigator.openClockList(this,deviceListData.deviceCode);
    } else if ("CHARGE_QUERY".equals(bean.code)) {
      //流量查询
      PageNavigator.openFlowList(this,deviceListData.deviceCode,simNumber,deviceListData.id);
    } else if ("MONITOR".equals(bean.code)) {
      //语音监听
      PageNavigator.openVoiceMonitor(this,deviceListData.deviceCode);
    } else if ("WCHAT".equals(bean.code)) {
      //微聊
      PageNavigator.openChatGroupList(this,deviceListData.deviceCode);
    } else if ("POSITION".equals(bean.code)) {
      //定位模式
      PageNavigator.openLocalPattern(this,deviceListData.deviceCode,deviceType);
    } else if ("MESSAGE_SETTING".equals(bean.code)) {
      //消息设置
      PageNavigator.openMessageSetting(this,deviceListData.deviceCode);
    } else if ("TIMING_SHUTDOWN".equals(bean.code)) {
      //定时关机
      PageNavigator.openTimingClose(this,deviceListData.deviceCode);
    } else if ("FAMILY_AFFECTION_NUMBER".equals(bean.code)) {
      //亲情号码
      PageNavigator.openFamilyList(this,deviceListData.deviceCode);
    } else if ("SHARED_DEVICE".equals(bean.code)) {
      //共享设备
      PageNavigator.openDeviceShare(this,deviceListData);
    } else if ("CONFIG_WIFI".equals(bean.code)) {
      //Wifi配置
      PageNavigator.openWifi(this,deviceListData.deviceCode);
    }else if ("NIGHT_PATTERN".equals(bean.code)) {
      //夜间模式
      PageNavigator.openSavePower(this,deviceListData.deviceCode);
    } else if ("LOCATION".equals(bean.code)) {
      //定位地图
      PageNavigator.openMap(this,deviceListData.deviceCode,deviceData);
    } else if ("TRACK".equals(bean.code)) {
      //历史轨迹
      PageNavigator.openTrack(this,deviceListData.deviceCode,deviceData);
    }
  }


  /**
   * Fetches the menu for deviceListData.deviceCode. bindToLifecycle ties the request to the
   * activity's lifecycle, and observeOn delivers results on the main thread, where the adapter and
   * views are changed.
   */
  protected void loadMenu(){
    ApiManager.getInstance().getService()
        .listMoreByDeviceCode(deviceListData.deviceCode)
        .compose(this.<Object>bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseResponseCallback() {
          @Override
          public void onNext(Object data) {
            // The payload is taken as the menu item list and handed to refreshList.
            this.refreshList((List<MoreBean>) data);
          }
          public void refreshList(List<MoreBean> data) {
            // Replaces the loading state with the list, swaps in the new items, then ends the
            // list's refresh state.
            showContent();
            adapter.setData(data);
            recyclerView.refreshComplete();
          }

          @Override
          protected void onFailure(int statusCode, String errMsg) {
            // If nothing is shown yet, the error view appears and its retry reloads. If a menu is
            // already shown, it stays, and only a non-empty server message is toasted.
            if(adapter.getData()==null || adapter.getData().size()==0){
              showError();
            }else if (!TextUtils.isEmpty(errMsg)) {
              ToastUtils.show(errMsg);
            }
          }
        });
  }
}
