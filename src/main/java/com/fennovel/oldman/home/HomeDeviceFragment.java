/*
 * Drives the home screen for the selected wearable device. It fetches the user's device list and
 * picks the device whose code is saved under the Hawk key device_code, or else the first one. It
 * then fetches that device's detail and fills the header, health cards, function grid, battery,
 * address, Baidu map marker and banner from it. Each fetched detail is written to DeviceCache and
 * read back in onCreateLoad, so the last known state shows before the network answers. RxBus
 * events change the selected device or SIM number, trigger reloads and refresh the chat badge, and
 * onResume also reloads the alarm banner.
 */
package com.fennovel.oldman.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.hawk.Hawk;
import com.fennovel.baidu.BaiduMapManager;
import com.fennovel.baidu.map.IconHolder;
import com.fennovel.baidu.map.MarkerWrapper;
import com.fennovel.baidu.map.MyLatLng;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListFragment;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.DensityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.HomeDeviceAdapter;
import com.fennovel.oldman.adapter.HomeGridAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.ChatOffMsg;
import com.fennovel.oldman.entity.DeviceData;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.entity.MessageInfo;
import com.fennovel.oldman.entity.WarnMessageData;
import com.fennovel.oldman.event.CountHolder;
import com.fennovel.oldman.event.DeviceListHolder;
import com.fennovel.oldman.event.ExtraHolder;
import com.fennovel.oldman.event.ItemListHolder;
import com.fennovel.oldman.event.MessageDetail;
import com.fennovel.oldman.event.NamedSize;
import com.fennovel.oldman.event.SimpleRecord;
import com.fennovel.oldman.event.SlotRecord;
import com.fennovel.oldman.event.TextHolder;
import com.fennovel.oldman.event.TokenRecord;
import com.fennovel.oldman.health.HealthRecordsActivity;
import com.fennovel.oldman.map.LocationActivity;
import com.fennovel.oldman.map.MapActivity;
import com.fennovel.oldman.media.scan.ScanActivity;
import com.fennovel.oldman.message.WarnMessageActivity;
import com.fennovel.oldman.popupwindow.HomeAddPopup;
import com.fennovel.oldman.popupwindow.HomeDeviceDialog;
import com.fennovel.oldman.store.MessageConverter;
import com.fennovel.oldman.store.MessageStore;
import com.fennovel.oldman.store.ObjectBoxHolder;
import com.fennovel.oldman.utils.DeviceCache;
import com.fennovel.oldman.utils.NotchUtils;
import com.fennovel.oldman.utils.PageNavigator;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.vos.BloodDetailActivity;
import com.fennovel.oldman.vos.HeartDetailActivity;
import com.fennovel.oldman.vos.SleepDetailctivity;
import com.fennovel.oldman.vos.StepDetailActivity;
import com.fennovel.oldman.vos.TerDetailActivity;
import com.fennovel.oldman.widget.BatteryView;
import com.fennovel.oldman.widget.GlideImageLoader;
import com.fennovel.oldman.widget.GlideImageLoaderString;
import com.fennovel.oldman.widget.ImageLoader2;
import com.fennovel.view.LoadingWrapper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Home device fragment. BaseListFragment supplies the health-archive RecyclerView, and this class
 * also listens for address clicks, function-grid clicks and add-popup choices. Nearly every click
 * handler reads deviceListData (the selected list entry) and deviceData (that device's detail), so
 * those handlers assume a network load or cache read has already filled them.
 */
public class HomeDeviceFragment extends BaseListFragment implements View.OnClickListener, HomeGridAdapter.ItemClickListener, HomeAddPopup.HomeAddListener {
    /**
     * Function grid; its span count is reset to the number of functions each time device data is
     * shown.
     */
    @BindView(R.id.recycler_view_grid)
    RecyclerView mCommonRecyclerView;
    @BindView(R.id.battery_view)
    BatteryView mBatteryView;
    @BindView(R.id.ctv_title_bar_title)
    AppCompatCheckedTextView mCtvTitleBarTitle;
    @BindView(R.id.iv_head_logo)
    CircleImageView mIvHeadLogo;
    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.electric_num)
    TextView mElectricNum;
    @BindView(R.id.title)
    LinearLayout mTitle;
    @BindView(R.id.scro)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.gmtUpload)
    TextView mGmtUpload;
    @BindView(R.id.add)
    ImageView mAdd;
    @BindView(R.id.address)
    TextView mAddress;
    /**
     * Pull-to-refresh wrapper. Every network path that ends a device load, on success or failure,
     * turns its spinner off.
     */
    @BindView(R.id.refreshlLayout)
    SwipeRefreshLayout refreshlLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.deviceUserName)
    TextView deviceUserName;
    @BindView(R.id.bloodStatus)
    TextView bloodStatus;
    @BindView(R.id.bloodValue)
    TextView bloodValue;
    @BindView(R.id.bloodTime)
    TextView bloodTime;
    /**
     * Container of the health-archive list. It is wrapped by the loading wrapper in initStateView,
     * and tapping it opens HomeDeviceDialog.
     */
    @BindView(R.id.layout)
    RelativeLayout rvLay;
    @BindView(R.id.bloodLay)
    RelativeLayout bloodLay;
    @BindView(R.id.pulseLay)
    RelativeLayout pulseLay;
    @BindView(R.id.puleBg)
    ImageView puleBg;
    @BindView(R.id.suleValue)
    TextView suleValue;
    @BindView(R.id.suleUnit)
    TextView suleUnit;
    @BindView(R.id.suleTime)
    TextView suleTime;
    @BindView(R.id.mapLay)
    RelativeLayout mapLay;
    @BindView(R.id.pulseEnd)
    TextView pulseEnd;
    @BindView(R.id.topLay)
    RelativeLayout topLay;
    /**
     * Notice layout. It is hidden by a status event for the selected device, by each
     * showDeviceData pass that gets past the try entry, and by tapping it.
     */
    @BindView(R.id.toastLay)
    RelativeLayout toastLay;
    /**
     * Alarm banner. loadWarnMessage shows it when an alarm with an id exists, and the close and
     * tap handlers hide it.
     */
    @BindView(R.id.sosLay)
    RelativeLayout sosLay;
    @BindView(R.id.sosValue)
    TextView sosValue;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    /**
     * Selected device-list entry. It is set by the list load, by DeviceListHolder events and by
     * the two public setters, and every navigation reads its device code from here.
     */
    private HomeDeviceListData deviceListData;
    /**
     * SIM number handed to the dialing, charge and MORE screens; written by TextHolder events and
     * overwritten by each showDeviceData.
     */
    private String simCard;
    /**
     * Detail of the selected device, from the cache or the network; null until one of them
     * succeeds. Its null check in loadDeviceData's failure path decides which error text is
     * toasted.
     */
    private DeviceData deviceData;
    /**
     * Map wrapper created in onCreateLoad. showDeviceData and addMapMarker move and draw through
     * it, so device data cannot be shown before onCreateLoad has created it.
     */
    private BaiduMapManager mapHelper;
    private HomeAddPopup popupMenu;
    /**
     * Screen metrics captured in initView; updateLayoutByType reuses heightPixels for the
     * large-map height.
     */
    private DisplayMetrics displayMetrics;
    private HomeGridAdapter gridAdapter;
    /**
     * Same list the grid adapter displays. onItemClick indexes it by grid position, so it is
     * replaced together with gridAdapter.updateItems to keep both aligned.
     */
    private List<DeviceData.FrequentFunctionVOS> frequentFunctions = new ArrayList<>();
    /**
     * Chat group types whose unread counts are summed for the badge; null means the store-wide
     * unread count is used.
     */
    private List<String> unreadTypes;
    /**
     * Latest alarm returned by queryNewAlarmInfo. The banner tap handler reads its type, and
     * markWarnMessageRead reads its id.
     */
    private WarnMessageData warnMessage;
    /**
     * Raw heart-rate and blood-pressure values captured from the hr and bp health entries. The
     * pulse and blood cards pass them to their detail screens, and each stays null until such an
     * entry has been seen.
     */
    private String pulseRawValue;
    private String bloodRawValue;
    /**
     * True on notched displays; initView then adds extra header height and title-bar margin.
     */
    private boolean notchScreen;

    /**
     * Supplies the health-archive adapter to the base list; updateLayoutByType later casts it back
     * and pushes deviceData.healthArchiveDetailVOS into it.
     */
    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return createDeviceAdapter();
    }

    /**
     * Sizes the header, starts the offline-message download, wires pull-to-refresh and starts the
     * banner on a local image until device data supplies carousel URLs.
     */
    @Override
    protected void initView(Bundle savedState) {
        super.initView(savedState);
        notchScreen = NotchUtils.hasNotch(getActivity());
        // Starts the offline chat download; it returns at once when no ObjectBox store exists.
        loadOfflineMessages();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topLay.getLayoutParams();
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int w = displayMetrics.widthPixels;
        // Header height keeps a fixed width-to-height ratio of 1.3 and adds 10dp. On a
        // 1080-pixel-wide screen, 1080 / 1.3 = 830.77, truncated to 830. If dp2px converts at 3
        // pixels per dp, 30 is added, giving 860.
        int h = (int) (w / 1.3) + DensityUtils.dp2px(10);//目前根据图片的比例毎次变化 写死比例
        lp.width = w;
        Log.e("w", w + "" + "");
        lp.height = h;
        Log.e("h", h + "" + "");
        // On notched displays the header grows by another 10dp and the title bar's top margin
        // grows by the same 10dp, so the title shifts down by exactly the header's extra height.
        if (notchScreen) {
            Log.e("aaa", "这里是刘海屏哦");
            lp.height = h + DensityUtils.dp2px(10);
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) title_bar.getLayoutParams();
            lp3.topMargin = lp3.topMargin + DensityUtils.dp2px(10);
            title_bar.setLayoutParams(lp3);
        }
        topLay.setLayoutParams(lp);

        refreshlLayout.setColorSchemeResources(R.color.color_4775F4);
        // Pull-to-refresh goes through reloadData, which refetches the whole device list rather
        // than only the current device, so a changed list or selection is picked up too.
        refreshlLayout.setOnRefreshListener(this::refresh);
        //banner设置方法全部调用完毕时最后调用
        banner.setIndicatorGravity(6);
        banner.setDelayTime(5000);
        banner.setViewPagerIsScroll(true);
        banner.setImageLoader(new GlideImageLoader());
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.ic_banner);
        banner.setImages(images);
        banner.start();
    }

    private void refresh() {
        reloadData();
    }

    /**
     * Base-class load hook. Like pull-to-refresh and the empty and retry views, it funnels into
     * reloadData.
     */
    @Override
    protected void loadData() {
        reloadData();
    }

    /**
     * The position indexes deviceData.healthArchiveDetailVOS, the same list updateLayoutByType
     * hands to the adapter, and the entry's type picks the detail screen. Each screen gets the
     * device code and the entry's value, and sleep also gets the list entry's id under map_data.
     * Types other than step, sleep, bp, hr and temp do nothing.
     */
    @Override
    public void onRVItemClick(@NonNull ViewGroup parent, @NonNull View itemView, int position) {
        super.onRVItemClick(parent, itemView, position);

        String type = deviceData.healthArchiveDetailVOS.get(position).type;
        switch (type) {
            case "step":
                Intent intent = new Intent(getContext(), StepDetailActivity.class);
                intent.putExtra("device_code", deviceListData.deviceCode);
                intent.putExtra("vosvalue", deviceData.healthArchiveDetailVOS.get(position).value);
                ActivityUtils.startActivity(intent);
                break;
            case "sleep":
                Intent intent1 = new Intent(getContext(), SleepDetailctivity.class);
                intent1.putExtra("map_data", deviceListData.id);
                intent1.putExtra("device_code", deviceListData.deviceCode);
                intent1.putExtra("vosvalue", deviceData.healthArchiveDetailVOS.get(position).value);
                ActivityUtils.startActivity(intent1);
                break;
            case "bp":
                Intent intent2 = new Intent(getContext(), BloodDetailActivity.class);
                intent2.putExtra("device_code", deviceListData.deviceCode);
                intent2.putExtra("vosvalue", deviceData.healthArchiveDetailVOS.get(position).value);
                ActivityUtils.startActivity(intent2);
                break;
            case "hr":
                Intent intent3 = new Intent(getContext(), HeartDetailActivity.class);
                intent3.putExtra("device_code", deviceListData.deviceCode);
                intent3.putExtra("vosvalue", deviceData.healthArchiveDetailVOS.get(position).value);
                ActivityUtils.startActivity(intent3);
                break;
            case "temp":
                Intent intent4 = new Intent(getContext(), TerDetailActivity.class);
                intent4.putExtra("device_code", deviceListData.deviceCode);
                intent4.putExtra("vosvalue", deviceData.healthArchiveDetailVOS.get(position).value);
                ActivityUtils.startActivity(intent4);
                break;
        }

    }

    /**
     * Subscribes to RxBus events. A new device entry or SIM number is stored, a SlotRecord
     * reloads, a status event for the selected device hides the notice, and new-message, unread
     * and unread-type events recompute the chat badge.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void afterBindEvents() {
        RxBus.toObservable(DeviceListHolder.class, this)
                .subscribe(this::onDeviceEvent);
        RxBus.toObservable(SlotRecord.class, this)
                .subscribe(this::onReloadEvent);
        RxBus.toObservable(TextHolder.class, this)
                .subscribe(this::onSimCardEvent);
        RxBus.toObservable(NamedSize.class, this)
                .subscribe(this::onDeviceStatusEvent);
        RxBus.toObservable(MessageDetail.class, this)
                .subscribe(this::onNewMessageEvent);
        RxBus.toObservable(ExtraHolder.class, this)
                .subscribe(this::onUnreadEvent);
        RxBus.toObservable(ItemListHolder.class, this)
                .subscribe(this::onUnreadListEvent);
    }

    /**
     * Stores the selection only; nothing is fetched until the next reload.
     */
    private void onDeviceEvent(DeviceListHolder event) throws Exception {
        deviceListData = event.deviceList;
    }


    private void onReloadEvent(SlotRecord event) throws Exception {
        reloadData();
    }

    private void onSimCardEvent(TextHolder textHolder) throws Exception {
        simCard = textHolder.value;
    }

    /**
     * Status events for other device codes are ignored, as are all of them before a device is
     * selected.
     */
    private void onDeviceStatusEvent(NamedSize namedSizeHolder) throws Exception {
        if (deviceListData != null && TextUtils.equals(namedSizeHolder.name, deviceListData.deviceCode))
            hideToast(namedSizeHolder.size);
    }

    private void onNewMessageEvent(MessageDetail messageDetail) throws Exception {
        refreshUnreadCount();
    }

    private void onUnreadEvent(ExtraHolder extraHolder) throws Exception {
        Log.e("home", "未读");
        refreshUnreadCount();
    }

    /**
     * Restricts the badge count to these group types from now on, then recomputes it.
     */
    private void onUnreadListEvent(ItemListHolder listHolder) throws Exception {
        unreadTypes = listHolder.items;
        refreshUnreadCount();
    }

    /**
     * Hides the notice layout; called from status events and from showDeviceData.
     */
    private void hideToast(int size) {
        toastLay.setVisibility(View.GONE);
    }

    /**
     * Fetches one device's detail, bound to the fragment lifecycle and delivered on the main
     * thread. Success caches and shows it; failure stops the spinner and toasts.
     */
    private void loadDeviceData(String deviceCode) {
        ApiManager
                .getInstance()
                .getService()
                .getDeviceDataByDeviceCode(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object t) {
                        handleDeviceData((DeviceData) t);
                    }

                    public void handleDeviceData(DeviceData data) {
                        // The reply goes to DeviceCache before the null check, and the spinner
                        // stops in both cases; a null reply leaves the screen unchanged.
                        DeviceCache cache = new DeviceCache();
                        cache.saveDeviceData(data);
                        refreshlLayout.setRefreshing(false);
                        if (data == null) {
                            return;
                        }
                        // The badge is recomputed after showDeviceData because it writes into
                        // deviceData.frequentFunctionVOS, which showDeviceData has just replaced.
                        showDeviceData(data);
                        onDataLoaded();
                        refreshUnreadCount();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        refreshlLayout.setRefreshing(false);
                        // The generic network resource string is shown only when the message
                        // differs from the literal network-unavailable text and nothing has been
                        // shown yet. With earlier data on screen, or for that literal text, the
                        // server message itself is toasted.
                        if (!msg.equals("网络不可用") && deviceData == null) {
                            ToastUtils.showResource(R.string.network_not_use);
                        } else {
                            ToastUtils.showText(msg);
                        }
                    }
                });
    }

    /**
     * 根据设备类型，地图显示类型改变布局
     */
    public void updateLayoutByType(int deviceType, int mapType, boolean hasData) {
        //设备类型显示血压高、低压布局
        if (deviceType == 3) {
            // Only device type 3 shows the blood-pressure card, the pulse card and the pulse
            // footer, and they toggle together.
            bloodLay.setVisibility(View.VISIBLE);
            pulseLay.setVisibility(View.VISIBLE);
            pulseEnd.setVisibility(View.VISIBLE);
        } else {
            bloodLay.setVisibility(View.GONE);
            pulseLay.setVisibility(View.GONE);
            pulseEnd.setVisibility(View.GONE);
        }

        //是否有医疗数据
        if (hasData) {
            // hasData comes from deviceData.dataType. When it is true, the adapter receives the
            // current deviceData's health entries, which onRVItemClick later indexes by position.
            recyclerView.setVisibility(View.VISIBLE);
            rvLay.setVisibility(View.VISIBLE);
            ((HomeDeviceAdapter) adapter).setData(deviceData.healthArchiveDetailVOS);
        } else {
            recyclerView.setVisibility(View.GONE);
            rvLay.setVisibility(View.GONE);
        }

        //地图类型：1 大地图，2 小地图，其他不显示地图
        int mapLayoutType = mapType;
        // The large map fills the screen height minus fixed blocks of 281, 54 and 50 dp. At 2340
        // pixels high and 3 pixels per dp, that is 2340 − 843 − 162 − 150 = 1185 pixels.
        if (mapLayoutType == 1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mapLay.getLayoutParams();
            lp.height = displayMetrics.heightPixels
                    - DensityUtils.dp2px(281)
                    - DensityUtils.dp2px(54)
                    - DensityUtils.dp2px(50);
            mapLay.setLayoutParams(lp);
            mapLay.setVisibility(View.VISIBLE);
        } else if (mapLayoutType == 2) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mapLay.getLayoutParams();
            // The small map has a fixed 192dp height. Any map type other than 1 or 2 hides the
            // map.
            lp.height = DensityUtils.dp2px(192);
            mapLay.setLayoutParams(lp);
            mapLay.setVisibility(View.VISIBLE);
        } else {
            mapLay.setVisibility(View.GONE);
        }
    }

    /**
     * 根据设备数据刷新界面
     */
    private void showDeviceData(DeviceData data) {
        // The data and its SIM number are stored first, so click handlers see the new device even
        // when the rest of the update is skipped or aborted.
        deviceData = data;
        simCard = deviceData.simCard;
        // showDeviceData reads deviceListData directly, outside the try block, so the header is
        // filled only once deviceListData is set.
        if (deviceListData != null) {
            deviceUserName.setText(deviceListData.userName);
            // The header avatar picks a drawable by the integer sex (1 gives the woman icon,
            // anything else the man icon). The user's photo replaces it when a URL is set.
            if( deviceListData.sex ==1){
                mIvHeadLogo.setImageResource(R.drawable.dangan_icon_woman_sel);
            }else{
                mIvHeadLogo.setImageResource(R.drawable.dangan_icon_man_sel);
            }
            if(!StringUtils.isEmpty(deviceListData.userImg)){
                ImageLoader2.loadImage(getContext(), mIvHeadLogo, deviceListData.userImg);
            }
        }
        // The try body runs only when the device has at least one frequent function. That covers
        // the grid, time, address, battery, map, banner, notice and health cards; with no
        // functions, only the stored fields and the header change.
        if (data.frequentFunctionVOS != null && data.frequentFunctionVOS.size() != 0) {
            // Any exception inside, such as a non-numeric electricity string, is printed and stops
            // the remaining steps. Widgets updated before it keep their new state, and later ones
            // keep the previous one.
            try {
                // The device's businessType is broadcast as a CountHolder on RxBus before the
                // layout is rebuilt.
                CountHolder countHolder = new CountHolder();
                countHolder.count = deviceData.businessType;
                RxBus.post(countHolder);
                refreshContent();
                //根据类型、地图、是否有数据改变布局
                updateLayoutByType(data.deviceType, data.mapType, data.dataType);
                //如果服务器数据正常，加载到GridView中
                if (data.frequentFunctionVOS.size() > 0) {
                    //展示应用
                    frequentFunctions = data.frequentFunctionVOS;
                    // The span count equals the number of functions, so they all share one row;
                    // onCreateLoad starts the grid at 5.
                    mCommonRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), data.frequentFunctionVOS.size()));
                    gridAdapter.updateItems(frequentFunctions);
                }
//              更新时间、电量、地址
                //更新时间
                if (!TextUtils.isEmpty(data.gmtUpdate)) {
                    mGmtUpload.setText(getString(R.string.home_update, data.gmtUpdate));
                } else {
                    mGmtUpload.setText("");
                }
                //地址
                if (TextUtils.isEmpty(data.address)) {
                    mAddress.setText(getString(R.string.home_location_null));
                } else {
                    mAddress.setText(data.address);
                }
                //电量
                if (TextUtils.isEmpty(data.electricity)) {
                    mBatteryView.setVisibility(View.GONE);
                    mElectricNum.setVisibility(View.GONE);
                } else {
                    mBatteryView.setVisibility(View.VISIBLE);
                    mElectricNum.setVisibility(View.VISIBLE);
                    // Battery level arrives as a string. Above 20 the bar uses the excellent
                    // color, and at 20 or below red. For "45" the fill is 45 / 100 = 0.45 in the
                    // excellent color; for "20" it is 0.20 in red.
                    int electricity = Integer.parseInt(data.electricity);
                    if (electricity > 20) {
                        //设置电量
                        mBatteryView.setFillLevel((float) electricity / 100, R.color.color_excellent);
                    } else {
                        mBatteryView.setFillLevel((float) electricity / 100, R.color.red_normal);
                    }
                }
                //更新位置
                if (data.latitude != 0 && data.longitude != 0) {
                    MyLatLng pos = new MyLatLng(data.latitude, data.longitude);
                    mapHelper.moveTo(pos);
                    addMapMarker(data.nameCardVO.imgUrl, data.nameCardVO.sex, pos);
                } else {
                    mapHelper.moveTo(new MyLatLng(39.92, 116.46));
                }
                // Carousel URLs replace the local banner image only when the iphoneX list is
                // non-empty. The loader is switched to match the list's element type, Integer
                // resources or String URLs, before start is called again.
                if (data.carouselImages == null || data.carouselImages.iphoneX == null || data.carouselImages.iphoneX.size() <= 0) {
                    banner.setImageLoader(new GlideImageLoader());
                    List<Integer> images = new ArrayList<>();
                    images.add(R.drawable.ic_banner);
                    banner.setImages(images);
                } else {
                    List<String> images = new ArrayList<>();
                    for (String url : data.carouselImages.iphoneX) {
                        images.add(url);
                    }
                    banner.setImageLoader(new GlideImageLoaderString());
                    banner.setImages(images);
                }
                banner.start();

                // Showing fresh device data also dismisses the notice layout.
                hideToast(data.deviceStatus);

                // For device type 3, the bp and hr health entries fill the blood-pressure and
                // pulse cards. Other entry types are skipped, and when several entries share a
                // type the last one wins.
                if (data.deviceType == 3 && data.healthArchiveDetailVOS.size() > 0) {
                    for (DeviceData.HealthArchiveDetailVOS it : data.healthArchiveDetailVOS) {
                        if ("bp".equals(it.type)) {
                            bloodTime.setText(StringUtils.isEmpty(it.gmtCreate) ? "测量时间：--/-- --:--" : "测量时间：" + it.gmtCreate);
                            bloodRawValue = it.value;
                            if (StringUtils.isEmpty(it.value)) {
                                bloodValue.setText("--/--");
                            } else {
                                // Value and unit are joined with a space, and only the value part
                                // is styled. For value "120/80" and unit "mmHg" the text is
                                // "120/80 mmHg", and characters 0 to 6 get a 32dip size span and a
                                // bold span, leaving the unit at the view's own size.
                                SpannableString ss = new SpannableString(it.value + " " + it.unit);
                                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(32, true);
                                ss.setSpan(ass, 0, it.value.length(), Spannable
                                        .SPAN_INCLUSIVE_EXCLUSIVE);
                                StyleSpan span = new StyleSpan(Typeface.BOLD);
                                ss.setSpan(span, 0, it.value.length(), Spannable
                                        .SPAN_INCLUSIVE_EXCLUSIVE);
                                bloodValue.setText(ss);
                            }
                            // A reference result of low, high or normal selects a matching badge
                            // background. Any other non-empty text is shown on the previous
                            // background, and an empty one hides the badge.
                            if (!StringUtils.isEmpty(it.referenceResult)) {
                                bloodStatus.setVisibility(View.VISIBLE);
                                bloodStatus.setText(it.referenceResult);
                                if ("偏低".equals(it.referenceResult)) {
                                    bloodStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_home_low));
                                } else if ("偏高".equals(it.referenceResult)) {
                                    bloodStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_home_high));
                                } else if ("正常".equals(it.referenceResult)) {
                                    bloodStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_home_normal));
                                }
                            } else {
                                bloodStatus.setVisibility(View.GONE);
                            }
                        } else if ("hr".equals(it.type)) {
                            // The heart-rate card shows dashes for both value and unit when the
                            // value is empty. Its background changes only for the three known
                            // reference results and otherwise keeps what was set before.
                            pulseRawValue = it.value;
                            suleTime.setText(StringUtils.isEmpty(it.gmtCreate) ? "测量时间：--/-- --:--" : "测量时间：" + it.gmtCreate);
                            suleValue.setText(StringUtils.isEmpty(it.value) ? "--" : it.value);
                            suleUnit.setText(StringUtils.isEmpty(it.value) ? "--" : it.unit);
                            if (!StringUtils.isEmpty(it.referenceResult)) {
                                if ("偏低".equals(it.referenceResult)) {
                                    puleBg.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(
                                            getContext()), R.drawable.bg_home_pulse_low));
                                } else if ("偏高".equals(it.referenceResult)) {
                                    puleBg.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(
                                            getContext()), R.drawable.bg_home_pulse_high));
                                } else if ("正常".equals(it.referenceResult)) {
                                    puleBg.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(
                                            getContext()), R.drawable.bg_home_pulse_normal));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Wires the add button to the camera-gated scanner and reloads the alarm banner on each
     * TokenRecord event.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void bindEvents() {
        super.bindEvents();
        subscribeClick(mAdd, this::requestCameraPermission);
        RxBus.toObservable(TokenRecord.class, this)
                .subscribe(this::onWarnEvent);
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission(Object o) throws Exception {
        new RxPermissions(Objects.requireNonNull(getActivity()))
                .request(Manifest.permission.CAMERA)
                .subscribe(HomeDeviceFragment::onCameraPermissionResult);

    }

    private static void onCameraPermissionResult(Boolean granted) throws Exception {
        if (!granted) return;
        ActivityUtils.startActivity(ScanActivity.class);
    }

    private void onWarnEvent(TokenRecord tokenRecord) throws Exception {
        loadWarnMessage();
    }

    /**
     * Builds the health-archive adapter on the base list's RecyclerView with the item_home_device
     * row layout; updateLayoutByType casts the base adapter back to this type.
     */
    @NonNull
    protected HomeDeviceAdapter createDeviceAdapter() {
        return new HomeDeviceAdapter(recyclerView, R.layout.item_home_device);
    }

    /**
     * Health entries are laid out in a vertical list.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Stores the selection without loading; the screen changes only on the next reload.
     */
    public void setDeviceListData(HomeDeviceListData deviceListData) {
        this.deviceListData = deviceListData;
    }

    /**
     * reloadData refetches the list and reselects by the code saved under the Hawk key
     * device_code. The passed entry is therefore replaced by the list's entry for the saved code,
     * or by the first entry when the saved code is absent.
     */
    public void setDeviceListAndReload(HomeDeviceListData deviceListData) {
        this.deviceListData = deviceListData;
        reloadData();
    }

    /**
     * Sets up the map, function grid, add popup and the empty and retry views. It then shows any
     * cached device data and starts loading the selected device, if one is already known.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreateLoad(Bundle savedState) {
        mAddress.setOnClickListener(this);
        //点击地图跳转
        mMapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                intent.putExtra("map_data", deviceListData.deviceCode);
                intent.putExtra("lat", deviceData.latitude);
                intent.putExtra("lng", deviceData.longitude);
                intent.putExtra("sex", deviceData.nameCardVO.sex);
                ActivityUtils.startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                intent.putExtra("map_data", deviceListData.deviceCode);
                intent.putExtra("lat", deviceData.latitude);
                intent.putExtra("lng", deviceData.longitude);
                intent.putExtra("sex", deviceData.nameCardVO.sex);
                ActivityUtils.startActivity(intent);
                return false;
            }
        });
        // mapHelper is created before the cached data below is shown, since showDeviceData moves
        // the map and adds the marker through it.
        mapHelper = new BaiduMapManager();
        mapHelper.initialize(getContext(), mMapView);
        mapHelper.hideZoomControls();
        mMapView.setLogoPosition(LogoPosition.logoPostionleftTop);
        mMapView.showScaleControl(false);

        // Scroll and zoom gestures are turned off, so the embedded map stays at the device
        // position; free interaction happens in MapActivity.
        UiSettings uiSettings = mMapView.getMap().getUiSettings();
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        // The grid adapter starts on the frequentFunctions list; later data replaces it through
        // updateItems.
        gridAdapter = new HomeGridAdapter(frequentFunctions, getContext());
        gridAdapter.setListener(this);
        mCommonRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mCommonRecyclerView.setAdapter(gridAdapter);
        popupMenu = new HomeAddPopup(getActivity(), mAdd);
        popupMenu.setListener(this);

        // The empty and retry views both trigger a full reloadData.
        setEmptyView(UiHelper.createNullNotDataLayout(getActivity(), this::onEmptyClick));
        setRetryView(UiHelper.createUnusualDataLayout(getActivity(), this::onRetryClick));

        // Cached detail from the last fetch is shown immediately, before any network reply.
        DeviceCache cache = new DeviceCache();
        DeviceData deviceData = cache.getDeviceData();
        if (deviceData != null) {
            this.deviceData = deviceData;
            showDeviceData(this.deviceData);
            onDataLoaded();
        }
        refreshContent();
        // Detail is fetched only if a device is already selected; otherwise the list load selects
        // one first and then calls this again.
        loadSelectedDevice();
    }

    private void onEmptyClick(Object o) throws Exception {
        reloadData();
    }

    private void onRetryClick(Object ignored) throws Exception {
        reloadData();
    }

    private void loadSelectedDevice() {
        if (deviceListData != null) {
            loadDeviceData(deviceListData.deviceCode);
        }
    }

    /**
     * Every reload starts from the device list, so the selection is resolved again before the
     * detail is fetched.
     */
    private void reloadData() {
        loadDeviceList();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSelected(int tag) {
        if (tag == 1) {
            Intent intent = new Intent();
            intent.putExtra("device_code", "");
            intent.setClass(Objects.requireNonNull(getActivity()), HealthRecordsActivity.class);
            ActivityUtils.startActivity(intent);
        } else if (tag == 2) {
            new RxPermissions(Objects.requireNonNull(getActivity()))
                    .request(Manifest.permission.CAMERA)
                    .subscribe(HomeDeviceFragment::onScanPermissionResult);
        }
    }

    private static void onScanPermissionResult(Boolean granted) throws Exception {
        if (!granted) return;
        ActivityUtils.startActivity(ScanActivity.class);
    }

    /**
     * For a View root, loading and retry states wrap only the health-list container R.id.layout,
     * with this fragment as the retry listener. Any other root falls back to the base behavior.
     */
    @Override
    protected void initStateView(Object root) {
        if (root instanceof View) {
            loadingWrapper = LoadingWrapper.wrap((Object) findView((View) root, R.id.layout));
            loadingWrapper.setRetryListener(this);
        } else {
            super.initStateView(root);
        }
    }

    @OnClick(R.id.toastLay)
    protected void closeToast() {
        toastLay.setVisibility(View.GONE);
    }

    /**
     * Tapping the health-list container opens HomeDeviceDialog.
     */
    @OnClick(R.id.layout)
    protected void changeLay() {
        HomeDeviceDialog homeDeviceDialog = new HomeDeviceDialog(getContext());
        homeDeviceDialog.show();
    }

    /**
     * Fetches the account's device list, caches it, resolves the selected device and then loads
     * that device's detail.
     */
    private void loadDeviceList() {
        ApiManager
                .getInstance()
                .getService()
                .getDeviceList()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object t) {
                        handleDeviceList((List<HomeDeviceListData>) t);
                    }

                    public void handleDeviceList(List<HomeDeviceListData> data) {
                        DeviceCache cache = new DeviceCache();
                        cache.saveDeviceList(data);
                        // A null or empty list stops the spinner and posts a SimpleRecord on
                        // RxBus, and no detail is fetched.
                        if (data == null || data.size() == 0) {
                            refreshlLayout.setRefreshing(false);
                            RxBus.post(new SimpleRecord());
                            return;
                        }
                        // Every entry is compared with the saved code, so if several match the
                        // last one wins. Saved code B with list [A, B] selects B. Saved code C, or
                        // no saved code, selects A and saves A's code as the new selection.
                        String deviceCode = (String) Hawk.get("device_code");
                        boolean isFind = false;
                        // 数据变化修复为上次选中的设备
                        for (HomeDeviceListData it : data) {
                            if (!android.text.TextUtils.isEmpty(deviceCode) && it.deviceCode.equals(deviceCode)) {
                                deviceListData = it;
                                isFind = true;
                            }
                        }
                        if (!isFind) {
                            Hawk.put("device_code", data.get(0).deviceCode);
                            deviceListData = data.get(0);
                        }
                        loadSelectedDevice();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        refreshlLayout.setRefreshing(false);
                        // Failure shows the data-unusual string unless the message is the literal
                        // network-unavailable text, which is toasted as is.
                        if (!msg.equals("网络不可用")) {
                            ToastUtils.showResource(R.string.data_unusual);
                        } else {
                            ToastUtils.showText(msg);
                        }
                    }
                });
    }

    /**
     * Requests no top bar from the base class; the title bar comes from this fragment's own
     * layout.
     */
    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.None;
    }

    /**
     * An address tap opens the full map like a map tap, reading the same deviceListData and
     * deviceData fields.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address) {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            intent.putExtra("map_data", deviceListData.deviceCode);
            intent.putExtra("lat", deviceData.latitude);
            intent.putExtra("lng", deviceData.longitude);
            intent.putExtra("sex", deviceData.nameCardVO.sex);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * 设置地图上的显示头像的 marker
     */
    private void addMapMarker(String imgUrl, String sex, MyLatLng pos) {
        // The default icon is set on an inflated marker view, and the remote photo is loaded into
        // that same view afterwards.
        mapHelper.clearMap();
        View markerView = LayoutInflater.from(getContext()).inflate(R.layout.home_map_marker, null);
        ImageView circleImg = markerView.findViewById(R.id.circleImg);
        // The marker uses a string sex, unlike the header. A null value or anything other than "0"
        // shows the woman drawable, and "0" shows the man drawable.
        if (sex == null || !sex.equals("0")) {//女 默认
            circleImg.setImageResource(R.drawable.dangan_icon_woman_sel);
        } else {//男
            circleImg.setImageResource(R.drawable.dangan_icon_man_sel);
        }
        // The marker is built from the view as it is now, so it first shows the default icon.
        MarkerWrapper marker = mapHelper.addMarkerView(pos, markerView);

        RequestOptions options = RequestOptions
                .circleCropTransform()
                .placeholder(R.drawable.image_placeholder)//设置占位图
                .dontTransform();
        // The photo is loaded as a bitmap with a placeholder. Once ready, it goes into the marker
        // view's image, and the marker icon is set again from that view so the photo reaches the
        // map; a null marker gets only the view updated.
        Glide
                .with(this)
                .asBitmap()
                .load(imgUrl)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        circleImg.setImageBitmap(bitmap);
                        if (marker != null)
                            marker.setIcon(new IconHolder(markerView));
                    }
                });

    }

    @OnClick(R.id.pulseLay)
    protected void pulseLay() {
        // Opens heart-rate detail with the value captured from the last hr entry and an islx flag
        // set to true.
        Intent intent3 = new Intent(getContext(), HeartDetailActivity.class);
        intent3.putExtra("device_code", deviceListData.deviceCode);
        intent3.putExtra("vosvalue", pulseRawValue);
        intent3.putExtra("islx", true);
        ActivityUtils.startActivity(intent3);
    }

    @OnClick(R.id.bloodLay)
    protected void bloodLay() {
        // Opens blood-pressure detail with the value captured from the last bp entry.
        Intent intent2 = new Intent(getContext(), BloodDetailActivity.class);
        intent2.putExtra("device_code", deviceListData.deviceCode);
        intent2.putExtra("vosvalue", bloodRawValue);
        ActivityUtils.startActivity(intent2);
    }

    @OnClick(R.id.close)
    protected void close() {
        // Hides the alarm banner and then marks the current alarm read by its id.
        sosLay.setVisibility(View.GONE);
        markWarnMessageRead();
    }

    @OnClick(R.id.sosLay)
    protected void sosLay() {
        // Alarm types 0, 1 and 2 open the location screen with the alarm object and a title; 0 and
        // 1 use fixed texts and 2 uses R.string.title_sos. Every other type opens the alarm
        // message list. Both paths hide the banner first and mark the alarm read last.
        sosLay.setVisibility(View.GONE);
        if (warnMessage.alarmType == 0 || warnMessage.alarmType == 1 || warnMessage.alarmType == 2) {
            String title = warnMessage.alarmType == 0 ? "进入安全区域"
                    : warnMessage.alarmType == 1 ? "离开安全区域"
                    : getContext().getString(R.string.title_sos);
            Intent intent = new Intent(getContext(), LocationActivity.class);
            intent.putExtra("map_data", warnMessage);
            intent.putExtra("title_name", title);
            getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), WarnMessageActivity.class);
            intent.putExtra("titleKey", getString(R.string.text_alarm));
            ActivityUtils.startActivity(intent);
        }
        markWarnMessageRead();
    }

    @Override
    public void onItemClick(int position) {
        // Dispatches on the function's code string, not its position. Device screens get
        // deviceListData.deviceCode, some also the list id, SIM number or deviceData, and an
        // unknown code does nothing.
        DeviceData.FrequentFunctionVOS item = frequentFunctions.get(position);

        if ("MORE".equals(item.code)) {
            // MORE and DEVICE_SETTING pass the grid item's name along with the device entry and
            // deviceData.deviceType.
            PageNavigator.openMoreActivity(getContext(), deviceListData, item.name, simCard, deviceData.deviceType, deviceData);
        } else if ("DEVICE_SETTING".equals(item.code)) {//设备设置
            PageNavigator.openDeviceSettingDetail(getContext(), item.name, deviceListData, deviceData.deviceType);
        } else if ("PHONE_BOOK".equals(item.code)) {//手表电话本
            PageNavigator.openTelNumberList(getContext(), deviceListData.deviceCode);
        } else if ("SOS".equals(item.code)) {//求救号码
            PageNavigator.openSosList(getContext(), deviceListData.deviceCode);
        } else if ("ONE_CLICK_DIALING".equals(item.code)) {//一键拨号
            // One-click dialing uses simCard, which comes either from the TextHolder event or from
            // the latest device data.
            PageNavigator.dialOrOpenSimSetting(getContext(), simCard, deviceListData.id);
        } else if ("VOICE_REMIND".equals(item.code)) {//定时提醒
            PageNavigator.openVoiceList(getContext(), deviceListData.deviceCode);
        } else if ("REMOTE_PHOTO".equals(item.code)) {//远程拍照
            PageNavigator.openRemotelyPhoto(getContext(), item.code, deviceListData.deviceCode);
        } else if ("FIND_WATCH".equals(item.code)) { //遥控寻表
            // These device commands open the remote-control screen with the function code as the
            // command to send.
            PageNavigator.openRemotely(getContext(), item.code, deviceListData.deviceCode);
        } else if ("TIME_ON_OFF".equals(item.code)) {//定时开关机
            // TIME_ON_OFF opens its screen without any device code, unlike TIMING_SHUTDOWN below.
            PageNavigator.openBootTiming(getContext());
        } else if ("REMOTE_RESTART".equals(item.code)) {//远程重启
            PageNavigator.openRemotely(getContext(), item.code, deviceListData.deviceCode);
        } else if ("RECOVER_SETTING".equals(item.code)) {//恢复出厂设置
            PageNavigator.openRemotely(getContext(), item.code, deviceListData.deviceCode);
        } else if ("REMOTE_SHUTDOWN".equals(item.code)) {//远程关机
            PageNavigator.openRemotely(getContext(), item.code, deviceListData.deviceCode);
        } else if ("SMS".equals(item.code)) {//短信设置
            PageNavigator.openMsgActivity(getContext(), deviceListData.id, deviceListData.deviceCode);
        } else if ("ALARM_CLOCK".equals(item.code)) {//闹钟
            PageNavigator.openClockList(getContext(), deviceListData.deviceCode);
        } else if ("CHARGE_QUERY".equals(item.code)) {//话费查询
            // Charge query passes the device code, the SIM number and the list id.
            PageNavigator.openFlowList(getContext(), deviceListData.deviceCode, simCard, deviceListData.id);
        } else if ("MONITOR".equals(item.code)) {//监听
            PageNavigator.openVoiceMonitor(getContext(), deviceListData.deviceCode);
        } else if ("WCHAT".equals(item.code)) {//微聊
            PageNavigator.openChatGroupList(getContext(), deviceListData.deviceCode);
        } else if ("POSITION".equals(item.code)) {//定位记录
            PageNavigator.openLocalPattern(getContext(), deviceListData.deviceCode, deviceData.deviceType);
        } else if ("MESSAGE_SETTING".equals(item.code)) {//消息设置
            PageNavigator.openMessageSetting(getContext(), deviceListData.deviceCode);
        } else if ("TIMING_SHUTDOWN".equals(item.code)) {
            PageNavigator.openTimingClose(getContext(), deviceListData.deviceCode); // 定时开关机
        } else if ("FAMILY_AFFECTION_NUMBER".equals(item.code)) {
            PageNavigator.openFamilyList(getContext(), deviceListData.deviceCode); // 亲情号码
        } else if ("SHARED_DEVICE".equals(item.code)) {
            PageNavigator.openDeviceShare(getContext(), deviceListData);
        } else if ("CONFIG_WIFI".equals(item.code)) {
            PageNavigator.openWifi(getContext(), deviceListData.deviceCode);
        } else if ("NIGHT_PATTERN".equals(item.code)) {
            PageNavigator.openSavePower(getContext(), deviceListData.deviceCode);
        } else if ("LOCATION".equals(item.code)) {
            //手表定位/手机定位
            PageNavigator.openMap(getContext(), deviceListData.deviceCode, deviceData);
        } else if ("TRACK".equals(item.code)) {
            PageNavigator.openTrack(getContext(), deviceListData.deviceCode, deviceData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the Baidu map view, which needs its lifecycle calls, and refreshes
        // the chat badge and alarm banner each time the screen returns.
        mMapView.onResume();
        refreshUnreadCount();
        loadWarnMessage();
    }

    /**
     * Computes the chat badge from the local message store and writes it into the WCHAT function's
     * unReadNum. With unreadTypes [a, b] holding 2 and 3 unread, the badge is 5. With unreadTypes
     * null, the store-wide unread count is used.
     */
    private void refreshUnreadCount() {
        if (ObjectBoxHolder.getStore() == null) {
            return; // no local store on this host (README: ObjectBox's native library)
        }
        int unreadCount = 0;
        if (unreadTypes == null) {
            unreadCount = (int) MessageStore.getInstance().countUnread();
        } else {
            for (String type : unreadTypes) {
                unreadCount += MessageStore.getInstance().countUnreadInGroup(type);
            }
            // Only in the filtered mode does a zero sum mark every message in the store read.
            if (unreadCount == 0) {
                MessageStore.getInstance().markAllRead();
            }
        }
        Log.e("首页未读数:", unreadCount + "");
        // Only the first WCHAT entry is updated, and the whole grid is redrawn; before device data
        // exists nothing changes.
        if (deviceData != null && deviceData.frequentFunctionVOS != null) {
            for (int i = 0; i < deviceData.frequentFunctionVOS.size(); i++) {
                if (deviceData.frequentFunctionVOS.get(i).code.equals("WCHAT")) {
                    deviceData.frequentFunctionVOS.get(i).unReadNum = unreadCount;
                    gridAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * The base list's paging and its own pull refresh are off; the SwipeRefreshLayout wired in
     * initView handles refreshing.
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
    public void onPause() {
        super.onPause();
        // Map view pause is forwarded along with the fragment's.
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed with the fragment, and the null check covers a view that was
        // never bound.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_device;
    }

    /**
     * Asks the server for offline chat messages newer than the latest stored time, converts each
     * reply entry and saves it to MessageStore. Failures are silent, and nothing runs without a
     * store.
     */
    private void loadOfflineMessages() {
        if (ObjectBoxHolder.getStore() == null) {
            return; // no local store on this host (README: ObjectBox's native library)
        }
        // The latest stored time is sent in its string form through string concatenation; for
        // example, 1500 becomes "1500".
        String maxId = "" + MessageStore
                .getInstance()
                .getLatestTime();
        ApiManager
                .getInstance()
                .getService()
                .offLineMessage(maxId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object t) {
                        saveMessages((List<ChatOffMsg>) t);
                    }

                    public void saveMessages(List<ChatOffMsg> data) {
                        for (ChatOffMsg offMsg : data) {
                            MessageInfo messageInfo = MessageConverter.getInstance()
                                    .convert(offMsg);
                            MessageStore.getInstance()
                                    .save(messageInfo);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }

    //加载报警信息
    private void loadWarnMessage() {
        // Fetches the newest alarm. A reply with an id shows the banner with the alarm name and
        // keeps the alarm for the tap handlers. A reply without one hides the banner, and a
        // failure leaves it as it was.
        ApiManager
                .getInstance()
                .getService()
                .queryNewAlarmInfo()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object t) {
                        handleWarnMessage((WarnMessageData) t);
                    }

                    public void handleWarnMessage(WarnMessageData data) {
                        if (data != null && data.id != null) {
                            warnMessage = data;
                            sosLay.setVisibility(View.VISIBLE);
                            sosValue.setText(data.alarmName);
                        } else {
                            sosLay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }

    //标记信息已读
    private void markWarnMessageRead() {
        // Requests the current alarm's detail by id and ignores the reply. It reads
        // warnMessage.id, which loadWarnMessage sets whenever it shows the banner.
        ApiManager
                .getInstance()
                .getService()
                .getWarnMessageDetail(warnMessage.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object t) {
                        handleResult((WarnMessageData) t);
                    }

                    public void handleResult(WarnMessageData data) {
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }

    private void onDataLoaded() {

    }
}
