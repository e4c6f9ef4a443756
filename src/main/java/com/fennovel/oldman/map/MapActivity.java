/*
 * Shows every device of the account on a Baidu map, with a horizontal picker under it, and lets
 * the user refresh, navigate to, fence or track the selected device. loadDevicePositions fetches
 * the list. Then setupRecycler builds the picker and showDevicesOnMap draws one head marker per
 * located device. Picker position changes and marker taps both end in selectDevice, which moves
 * the map and the info bubble. The refresh button sends a request for a new fix and starts a 5 s
 * poll, which stops once a reply with a non-zero latitude arrives. Position i in the picker, in
 * devices and in markers is the same device.
 */
package com.fennovel.oldman.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fennovel.baidu.BaiduMapManager;
import com.fennovel.baidu.map.IconHolder;
import com.fennovel.baidu.map.MyLatLng;
import com.fennovel.baidu.map.MapStatusUpdateBuilder;
import com.fennovel.baidu.map.MarkerWrapper;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.DensityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.MapAdapter;
import com.fennovel.oldman.event.NamedSize;
import com.fennovel.oldman.event.SlotRecord;
import com.fennovel.oldman.entity.DevicePositionBean;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.MapNavigationDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.DateUtils;
import com.fennovel.oldman.utils.MapAppUtils;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.LocateCenterHorizontalView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MapActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Code of the device that the fence and track screens are opened for. It starts as the
     * intent's map_data code, then follows each selection, and device status events are matched
     * against it.
     */
    public String currentDeviceCode;
    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.fence)
    TextView mFence;
    @BindView(R.id.navigation)
    TextView mnNvigation;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.track)
    TextView track;
    @BindView(R.id.online)
    TextView online;
    @BindView(R.id.lay)
    RelativeLayout lay;
    private ConfirmDialog noDeviceDialog;
    private MapNavigationDialog navigationDialog;
    @BindView(R.id.x_recycler_view)
    LocateCenterHorizontalView mRecyclerView;
    /**
     * Code captured when a refresh is sent. Polling keeps asking for this device even if the user
     * selects another one in the meantime.
     */
    private String selectedDeviceCode = "";
    private String mapDataCode;
    private MapAdapter adapter;
    /**
     * Server list in picker order. onDevicesLoaded replaces it as a whole, and each new adapter is
     * built on this same list.
     */
    private List<DevicePositionBean> devices = new ArrayList<>();
    private DevicePositionBean selectedDevice;

    private TextView locationWindow;
    /**
     * Reused builder: each showDevice call sets a new centre on it before animating.
     */
    private MapStatusUpdateBuilder mapCenter = new MapStatusUpdateBuilder();
    private BaiduMapManager baiduMap;
    /**
     * Handle of the 5 s polling interval. When it is non-null and not disposed, a poll is running.
     */
    private Disposable locationSubscription;
    private double lat;
    /**
     * Set by showDevice. It stays null until a device has been shown, which the navigation button
     * checks.
     */
    private MyLatLng deviceLocation;
    private int selectedIndex;
    /**
     * Timestamp sent with the last successful refresh request; each poll sends it again together
     * with selectedDeviceCode.
     */
    private String searchKey;
    /**
     * True from sending a refresh until its reply or failure, so a second refresh cannot be sent
     * in between.
     */
    private boolean requesting;
    private double lng;
    private String headImageUrl;
    private String address;
    /**
     * Maps a map marker id to the index of its device in devices. showDevicesOnMap fills it and
     * onMarkerClick reads it.
     */
    private Map markerIndexes = new HashMap();
    /**
     * One entry per device, in list order. A device without a longitude gets an empty
     * MarkerWrapper, so the indices still line up with devices.
     */
    private List<MarkerWrapper> markers = new ArrayList<>();
    private String sex;

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        // The empty and retry views both only show the loading view again and reload the device list.
        setEmptyView(UiHelper.createNullDataLayout(this, this::reloadOnEmptyClick));
        setRetryView(UiHelper.createUnusualDataLayout(this, this::reloadOnRetryClick));
        showLoading();
        loadDevicePositions();
    }

    private void reloadOnEmptyClick(Object o) throws Exception {
        showLoading();
        loadDevicePositions();
    }

    private void reloadOnRetryClick(Object o) throws Exception {
        showLoading();
        loadDevicePositions();
    }

    /**
     * Called after each successful list load. It builds a new adapter over devices and, when the
     * intent named a device, moves the picker to it so the map opens on that device instead of the
     * first one.
     */
    private void setupRecycler() {
        mRecyclerView.setHasFixedSize(true);
        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Picker position changes drive the map: each new position goes to selectDevice through
        // onDeviceSelected.
        mRecyclerView.setOnSelectedPositionChangedListener((position) -> {
            onDeviceSelected(position);
        });
        adapter = new MapAdapter(this, devices, this);

        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(this::onClick);
        // With change animations off, notifyItemChanged from polling redraws the item without a
        // cross-fade.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // mapDataCode comes from the "map_data" extra and may be null when the extra is absent.
        for (int i = 0; i < devices.size(); i++) {
            if (TextUtils.equals(mapDataCode, devices.get(i).deviceCode)) {
                int finalI = i;
                // The move is posted to the main thread's queue rather than run at once, so it
                // happens after setupRecycler and the rest of the load handling have returned.
                new Handler().postDelayed(() -> {
                    scrollToPosition(finalI);
                }, 1);
            }
        }

    }

    private void onDeviceSelected(int position) {
        selectDevice(position);
    }

    private void scrollToPosition(int position) {
        mRecyclerView.moveToPosition(position);
    }


    /**
     * 设备切换
     */
    private void selectDevice(int position) {
        Log.e("c",position+"");
        // Copies the chosen device's code, sex, picture and address into the fields that onClick
        // passes to the fence, track and navigation screens.
        selectedIndex = position;
        selectedDevice = devices.get(position);
        showDevice(devices.get(position));
        currentDeviceCode= devices.get(position).deviceCode;
        sex=devices.get(position).sex+"";
        headImageUrl = devices.get(position).imageUrl;
        address = devices.get(position).address;
        // Markers are only touched once there is an entry at this index. The selected marker is
        // raised and moved to the device's current coordinates, which polling may have changed.
        // The others drop below it, and placeholder entries with a null marker are skipped.
        if (markers.size() > position) {
            for (int i = 0; i < markers.size(); i++) {
                if (i == position) {
                    // 设备选中
                    if (markers.get(i).marker != null) {
                        markers.get(i).bringToFront();
                        markers.get(i).setCachedPosition(new MyLatLng(devices.get(position).lat, devices.get(position).lng));
                        markers.get(i).setPosition(new MyLatLng(devices.get(position).lat, devices.get(position).lng));
                    }
                } else {
                    // 设备取消选中
                    if (markers.get(i).marker != null) {
                        markers.get(i).bringBelowTop();
                    }
                }
            }
        }
    }

    /**
     * Reads the launch extras and prepares the map. The map_data code picks the device to open on,
     * and the view starts at zoom 18 until showDevice recentres it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.tittle_map);
        mapDataCode = getIntent().getStringExtra("map_data");
        // currentDeviceCode starts as the requested code, so the fence and track buttons have a
        // code before any selection.
        currentDeviceCode=mapDataCode;
        sex = getIntent().getStringExtra("sex");
        baiduMap = new BaiduMapManager();
        baiduMap.initialize(this, mMapView);
        baiduMap.hideZoomControls();
        mMapView.showScaleControl(false);
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        mRecyclerView.setItemCount(1);
        mRecyclerView.resetPosition();
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18f).build()));
    }

    /**
     * Centres the map on the device and shows its position time above it. When either coordinate
     * is exactly 0, the device counts as having no fix. For example, lat 22.5 with lng 0 zooms the
     * map out to 14 and centres it on a fixed fallback point instead.
     */
    private void showDevice(DevicePositionBean device) {
        headImageUrl = selectedDevice.imageUrl;
        address = selectedDevice.address;
        deviceLocation = new MyLatLng(device.lat, device.lng);
        mapCenter.center(new MyLatLng(device.lat, device.lng));
        if (device.lat == 0 || device.lng == 0) {
            mapCenter.center(new MyLatLng(39.9135819, 116.3942466));
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14f).build()));
            baiduMap.animateMapStatus(mapCenter);
        } else {
            baiduMap.animateMapStatus(mapCenter);
        }
        // 显示设备位置
        if (selectedDevice.positionTimeStr != null) {
            showLocationWindow(device.positionTimeStr, device);
        }
        if (selectedDevice != null) {
            if (selectedDevice.lat!=0) hideOnlineLabel(selectedDevice.deviceStatus);
        }

    }

    /**
     * Builds a fresh text bubble each time and keeps it in locationWindow, so a later refresh
     * reply can change its text to the locating message. The bubble is placed at the device point
     * with a -68 dp vertical offset.
     */
    private void showLocationWindow(String locationWindowText, DevicePositionBean device) {
        locationWindow = new TextView(getApplicationContext());
        locationWindow.setText(locationWindowText);
        locationWindow.setBackground(getResources().getDrawable(R.drawable.bg_map_window));
        locationWindow.setTextColor(getResources().getColor(R.color.color_091433));
        locationWindow.setPadding(25, 12, 25, 8);
        locationWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            locationWindow.setForegroundGravity(Gravity.CENTER);
        }
        baiduMap.showInfoWindow(new MyLatLng(device.lat, device.lng), locationWindow, DensityUtils.dp2px(-68f));
    }

    /**
     * Clears the map and adds one marker for each device with a non-zero longitude, drawn from an
     * inflated head layout. The ring colour follows sex: 0 gives the man ring and any other value
     * the woman ring. The head picture loads asynchronously. When the bitmap arrives, it is drawn
     * into the same layout and the marker icon is rebuilt from that layout.
     */
    private void showDevicesOnMap(List<DevicePositionBean> devices) {
        baiduMap.clearMap();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int position = 0; position < devices.size(); position++) {
            DevicePositionBean device = devices.get(position);
            if (device.lng != 0) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_map_head, null);
                ImageView circleImg = (ImageView) view.findViewById(R.id.circleImg);
                ImageView head = (ImageView) view.findViewById(R.id.head);
                if (device.sex == 0) {
                    circleImg.setImageResource(R.drawable.dangan_icon_man_sel);
                } else {
                    circleImg.setImageResource(R.drawable.dangan_icon_woman_sel);
                }
                builder.include(new LatLng(device.lat, device.lng));
                MarkerWrapper markerWrapper = baiduMap.addMarkerView(new MyLatLng(device.lat, device.lng), view);
                markers.add(markerWrapper);
                RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.image_placeholder).dontTransform();
                // The marker id is recorded with the device's list index, so a tap can be turned
                // back into a picker position.
                markerIndexes.put(markerWrapper.marker.getId(), position);
                Glide.with(this).asBitmap().load(device.imageUrl).apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        circleImg.setImageBitmap(resource);
                        if (markerWrapper != null)
                            markerWrapper.setIcon(new IconHolder(view));
                    }
                });
                baiduMap.setOnMarkerClickListener((markerWrapper1) -> onMarkerClick(markerWrapper1));
            }else{
                markers.add(new MarkerWrapper());
            }
        }
    }

    /**
     * Looks up the tapped marker's device index and moves the picker there; the picker's position
     * change then runs selectDevice.
     */
    private boolean onMarkerClick(MarkerWrapper marker) {
        scrollToPosition((int) markerIndexes.get(marker.marker.getId()));
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fence:
                Intent intent = new Intent(this, FenceListActivity.class);
                intent.putExtra("map_data", currentDeviceCode);
                intent.putExtra("head", headImageUrl);
                intent.putExtra("sex", sex);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.navigation:
                // When map apps are installed, the dialog offers them with the device point and
                // address. Otherwise noDeviceDialog, built in initView, is shown.
                if (deviceLocation == null) {
                    ToastUtils.showToast(R.string.map_no_device_location);
                    return;
                }
                if (MapAppUtils.getInstalledMapApps(this).size() > 0) {
                    navigationDialog = new MapNavigationDialog(this, MapAppUtils.getInstalledMapApps(this), deviceLocation, address);
                    navigationDialog.show();
                } else {
                    noDeviceDialog.show();
                }
                break;
            case R.id.refresh:
                if (selectedDevice == null)
                    return;
                if (requesting) {
                    ToastUtils.showToast(R.string.requesting);
                    return;
                }
                // The current time, formatted as yyyy-MM-dd HH:mm:ss, becomes the key for this
                // refresh and for every poll after it. requesting is set before the call, so a
                // second tap during the request only shows a toast.
                String searchKey = DateUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss");
                requesting = true;
                refreshDevicePosition(searchKey);
                break;
            case R.id.track:
                intent = new Intent(this, TrackActivity.class);
                intent.putExtra("device_code", currentDeviceCode);
                intent.putExtra("sex", sex);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    /**
     * Wires the four buttons to onClick and builds the dialog that navigation shows when no map
     * app is installed. It also subscribes to device status events on RxBus, passing this activity
     * along.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        mFence.setOnClickListener(this);
        mnNvigation.setOnClickListener(this);
        refresh.setOnClickListener(this);
        track.setOnClickListener(this);
        if (noDeviceDialog == null) {
            noDeviceDialog = new ConfirmDialog(this);
            noDeviceDialog.setType(4).setTitleText(getResources().getString(R.string.map_unfind));
        }
        RxBus.toObservable(NamedSize.class, this).subscribe((onlineStatusModel) -> onDeviceStatusEvent(onlineStatusModel));
    }

    /**
     * A NamedSize event carries a device code in name and a status in size. Only events for
     * currentDeviceCode reach the online label.
     */
    private void onDeviceStatusEvent(NamedSize onlineStatusModel) throws Exception {
        if (TextUtils.equals(onlineStatusModel.name, currentDeviceCode)) {
            hideOnlineLabel(onlineStatusModel.size);
        }
    }

    private void hideOnlineLabel(int status) {
        if (status == 0) {
            online.setVisibility(View.GONE);
        } else {
            online.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches every device with its last position and hands the list to onDevicesLoaded on the
     * main thread. The request is bound to this activity's lifecycle. A failure only shows a
     * toast, and only when the server message is non-empty.
     */
    protected void loadDevicePositions() {
        ApiManager.getInstance()
                .getService().listAllDevicePositions()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<List<DevicePositionBean>>() {
                    @Override
                    protected void onFailure(int errCode, String error) {
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showToast(error);
                        }
                    }

                    @Override
                    public void onNext(List<DevicePositionBean> o) {
                        onDevicesLoaded(o);
                    }

                    public void onDevicesLoaded(List<DevicePositionBean> devices) {
                        // A null or empty list changes nothing. Otherwise a SlotRecord event is
                        // posted and the first device becomes the default selection. The picker
                        // and markers are then rebuilt from the new list.
                        if (devices != null && devices.size() > 0) {
                            RxBus.post(new SlotRecord());
                            MapActivity.this.devices = devices;
                            selectedDevice = devices.get(0);
                            setupRecycler();
                            showDevicesOnMap(devices);
                        }
                    }
                });
    }

    /**
     * Sends the refresh request for the selected device, with true as the second argument and a
     * loading dialog shown while it runs. The reply's position is not drawn here. Instead, the
     * reply shows a "sent" toast, switches the bubble to the locating text when it is for the
     * refreshed device, and starts polling. A poll that is already running is left alone, so
     * repeated refreshes do not stack intervals.
     */
    protected void refreshDevicePosition(String searchKey) {
        selectedDeviceCode = selectedDevice.deviceCode;
        ApiManager.getInstance()
                .getService()
                .getDevicePosition(selectedDevice.deviceCode, true,searchKey)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<DevicePositionBean>(new LoadingDialog(this, getString(R.string.toast_15))) {
                    @Override
                    protected void onFailure(int errCode, String error) {
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showToast(error);
                        }
                        requesting = false;
                    }

                    @Override
                    public void onNext(DevicePositionBean o) {
                        onLocationReceived(o);
                    }

                    public void onLocationReceived(DevicePositionBean device) {
                        // Stored only on success, so pollDevicePosition sends the key of the last
                        // accepted refresh.
                        MapActivity.this.searchKey = searchKey;
                        requesting = false;
                        Toast toast = Toast.makeText(MapActivity.this, R.string.map_send, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (selectedDeviceCode.equals(device.deviceCode)) {
                            if (locationWindow != null) {
                                locationWindow.setText(R.string.map_localing);
                            }
                        }
                        if (locationSubscription != null && !locationSubscription.isDisposed()) {
                            return;
                        }
                        startPolling();
                    }
                });
    }


    /**
     * Asks for the refreshed device's position, with false as the second argument and the stored
     * searchKey. A reply with latitude 0 counts as not located yet, and polling goes on. A failure
     * only shows a toast, so polling also goes on after a failure.
     */
    protected void pollDevicePosition() {
        ApiManager.getInstance()
                .getService()
                .getDevicePosition(selectedDeviceCode, false,searchKey)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<DevicePositionBean>() {
                    @Override
                    protected void onFailure(int errCode, String error) {
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showToast(error);
                        }
                    }

                    @Override
                    public void onNext(DevicePositionBean o) {
                        onLocationUpdated(o);
                    }

                    public void onLocationUpdated(DevicePositionBean devicePosition) {
                        // For a located reply, the matching entry takes the new data and its
                        // picker item is redrawn. If it is not the selected item, the picker moves
                        // to it; otherwise selectDevice runs directly to move the marker and the
                        // map. The interval is then disposed. For example, after replies of
                        // latitude 0 to the 5 s and 10 s ticks, a located reply to the 15 s tick
                        // stops the polling once it arrives.
                        if (devicePosition != null && devicePosition.lat != 0) {
                            RxBus.post(new SlotRecord());
                            for (int i = 0; i < devices.size(); i++) {
                                if (devices.get(i).deviceCode.equals(devicePosition.deviceCode)) {
                                    devices.get(i).setData(devicePosition);
                                    adapter.notifyItemChanged(i);
                                    if (selectedIndex != i) {
                                        scrollToPosition(i);
                                    } else {
                                        selectDevice(i);
                                    }
                                }
                            }
                            if (locationSubscription != null) {
                                locationSubscription.dispose();
                            }
                        }
                    }
                });
    }

    /**
     * Calls pollDevicePosition every 5 s. The first call comes 5 s after start, not at once.
     */
    public void startPolling() {
        // The raw Observer receives the interval's Long counts as Object, hence the cast in
        // onNext. Errors and completion are ignored.
        Observable.interval(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        onTick((long) o);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The disposable is kept so refreshDevicePosition can tell whether polling is
                        // running and pollDevicePosition can stop it.
                        locationSubscription = d;
                    }

                    public void onTick(@NonNull Long aLong) {
                        pollDevicePosition();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_map;
    }

    /**
     * No presenter: the network calls are made directly from this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The polling interval is not composed with bindToLifecycle, so it is disposed here
        // explicitly, before the map view is destroyed.
        if (locationSubscription != null) {
            locationSubscription.dispose();
        }
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }
}
