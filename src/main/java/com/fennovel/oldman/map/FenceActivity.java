/*
 * Lets the user place a circular safe-area fence on a Baidu map, then size it, name it and save
 * it. initData reads the intent extras: in edit mode it draws the stored fence at once, otherwise
 * it starts a one-shot location fix whose listener calls showFence. The seek bar, the +/- buttons,
 * map pans, double taps and search results all update the shared radius and center fields, and
 * they redraw through drawFence. Confirm reverse-geocodes center, and the geocoder callback stores
 * the address before calling submitFenceEdit or submitFenceAdd, which post to the API and close
 * the screen on success.
 */
package com.fennovel.oldman.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.StrictMode.VmPolicy;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.fennovel.baidu.BaiduMapManager;
import com.fennovel.baidu.listener.MapStatusChangeListener;
import com.fennovel.baidu.map.MapStatusHolder;
import com.fennovel.baidu.map.MapStatusUpdateBuilder;
import com.fennovel.baidu.map.MyLatLng;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.FenceBean;
import com.fennovel.oldman.event.ItemRecord;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.widget.VerticalSeekBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 创建安全区域
 */
public class FenceActivity extends BaseActivity {

    @BindView(R.id.seekbar)
    VerticalSeekBar seekbar;
    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.fenceLimits)
    TextView mTextView;
    @BindView(R.id.localImg)
    ImageView mImageView;
    /**
     * Centre marker showing the head image or the sex icon; it plays the same lift animation as
     * mImageView.
     */
    @BindView(R.id.circleImg)
    ImageView circleImg;
    @BindView(R.id.checkIn)
    CheckBox checkIn;
    @BindView(R.id.checkOut)
    CheckBox checkOut;

    /**
     * Ceiling and rounding step in metres used by clampRadius; add() caps progress at 4800, which
     * with the +200 offset also lands on 5000.
     */
    private int maxRadius = 5000;
    private int radiusStep = 100;

    /**
     * Fence radius in metres; the seek bar maps progress p to p + 200, so this default of 200
     * matches progress 0.
     */
    private int radius = 200;
    /**
     * Zoom level stored by setMapZoom and by zoom gestures, so the map-status listener can tell a
     * zoom from a pan.
     */
    private float lastZoom;
    /**
     * Fence centre; null until showFence runs, then moved by pans, double taps and search results.
     */
    private LatLng center;
    /**
     * The single circle on the map; drawFence removes it before adding the next one.
     */
    private Overlay circleOverlay;
    /**
     * Builder reused by drawFence to recentre the map; created in showFence.
     */
    private MapStatusUpdateBuilder fenceMarker;

    private BaiduMapManager mapHelper;
    private TranslateAnimation shakeAnimation;

    private FenceBean fence;
    private String mapData;
    private String mapDataDefault;
    /**
     * Set from the reverse geocode, or from the stored fence in edit mode, and sent with the
     * fence.
     */
    private String address = "";
    private String sex;
    private String head;
    private GeoCoder geoCoder;
    private LocationClient mLocationClient;
    private BaiduMyLocationListener baiduMyLocationListener;


    @OnClick(R.id.bt_confirm)
    protected void confirm() {
        if (!com.fennovel.oldman.utils.StringUtils.isValidName(mEditText.getText().toString().trim())) {
            ToastUtils.showWarning(R.string.mine_name);
        } else {
            showLoadingDialog("正在获取位置");
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new com.baidu.mapapi.model.LatLng(center.latitude, center.longitude)));
        }
    }

    @OnClick(R.id.searchLay)
    protected void searchLay() {
        // Request code 1 is matched in onActivityResult, which makes the picked suggestion the new
        // centre.
        startActivityForResult(new Intent(this, MapSearchActivity.class), 1);
    }


    @OnClick(R.id.layAdd)
    protected void layAdd() {

    }

    @OnClick(R.id.add)
    protected void add() {
        if (seekbar.getProgress() < 4700) {
            seekbar.setProgress(seekbar.getProgress() + 100);
        } else {
            seekbar.setProgress(4800);
        }
    }

    @OnClick(R.id.less)
    protected void less() {
        if (seekbar.getProgress() > 100) {
            seekbar.setProgress(seekbar.getProgress() - 100);
        } else {
            seekbar.setProgress(0);
        }
    }

    @Override
    @RequiresApi(api = 23)
    protected void initData(Bundle bundle) {
        setTitle(R.string.tittle_safe);
        titleBar.setRightText(R.string.search);
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
        // The title-bar action opens the same search screen as the search layout, with the same
        // request code.
        titleBar.getRightCtv().setOnClickListener(this::startSearch);
        requestLocationPermission();
        mapHelper = new BaiduMapManager();
        mapHelper.initialize(this, mMapView);
        mapHelper.hideZoomControls();
        mMapView.showScaleControl(false);
        mMapView.getMap().getUiSettings().setOverlookingGesturesEnabled(false);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null) {
                    if (geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    }
                }
            }

            // Every reverse-geocode result closes the loading dialog; a null or failed result
            // stops the submission, and the user must press confirm again.
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                dismissLoadingDialog();
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtils.showText("没有获取到位置请重新操作");
                    return;
                }
                address = result.getAddress();
                //判断是不是编辑模式
                if (fence != null && fence.radius != 0) {
                    showLoading();
                    submitFenceEdit();
                } else {
                    submitFenceAdd();
                    showLoading();
                }
            }
        });
        // map_data goes to both API calls and map_data_default to saveFence; map_data_fence holds
        // the fence being edited, if any.
        mapData = getIntent().getStringExtra("map_data");
        mapDataDefault = getIntent().getStringExtra("map_data_default");
        fence = getIntent().getParcelableExtra("map_data_fence");
        sex = getIntent().getStringExtra("sex");
        // Any sex value other than "0", including a missing one, picks the woman icon; "0" picks
        // the man icon. A head image loaded below replaces either.
        if (sex == null || !sex.equals("0")) {
            circleImg.setImageResource(R.drawable.dangan_icon_woman_sel);
        } else {
            circleImg.setImageResource(R.drawable.dangan_icon_man_sel);
        }
        head = getIntent().getStringExtra("head");
        // Edit mode: a fence with nonzero radius is drawn at its stored place straight away. The
        // bar is set to radius - 200, the inverse of the listener's +200 mapping, so an 800 m
        // fence gives progress 600.
        if (fence != null && fence.radius != 0) {
            radius = fence.radius;
            address = fence.address;
            showFence(fence.lat, fence.lng, fence.radius);
            seekbar.setProgress(fence.radius - 200);
            mEditText.setText(fence.fenceName);
            mTextView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.VISIBLE);
            circleImg.setVisibility(View.VISIBLE);
            if (fence.enterFenceRemind == 1)
                checkIn.setChecked(true);
            else
                checkIn.setChecked(false);
            if (fence.leaveFenceRemind == 1)
                checkOut.setChecked(true);
            else
                checkOut.setChecked(false);
        } else {
            // New fence: a name may still be preset, and the circle waits for the location
            // callback.
            if (fence != null && fence.fenceName != null) {
                mEditText.setText(fence.fenceName);
            }
            showLoadingDialog("位置加载中");
            startLocation();
        }

        // A map_data_default of "1" locks the name field.
        if ("1".equals(mapDataDefault)) {
            mEditText.setEnabled(false);
        }
        // A non-empty head URL puts a circle-cropped image into circleImg, with the placeholder
        // shown while it loads.
        if (!StringUtils.isEmpty((CharSequence) head)) {
            RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.image_placeholder).dontTransform();
            Glide.with(this).load(head).apply(requestOptions).into(circleImg);
        }

    }

    private void startSearch(View view) {
        Intent intent = new Intent(this, MapSearchActivity.class);
        this.startActivityForResult(intent, 1);
    }

    /**
     * Moves the map, sets center and draws the circle. It also creates fenceMarker and
     * shakeAnimation, which drawFence and playShakeAnimation rely on, so it must run before
     * either.
     */
    private void showFence(double latitude, double longitude, int rad) {

        MyLatLng myLatLng = new MyLatLng(latitude, longitude);
        mapHelper.moveTo(myLatLng);//移到中心点
        center = new LatLng(latitude, longitude);
        fenceMarker = new MapStatusUpdateBuilder();
        //draw fence
        drawFence(rad, center);
        // Zoom is chosen from the radius field rather than rad; in the edit-mode and search calls
        // the two are equal.
        setMapZoom(radius);
        // Lift of 50 px upward, played by playShakeAnimation on the centre markers.
        shakeAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -50.0f);
    }

    /**
     * Picks a fixed zoom for the radius band so that the circle fits the view; bands are
     * half-open, so 1200 m falls in [1000, 1500) and gets 15, and 4600 and above get 13.8.
     * lastZoom is refreshed afterwards, so the status listener compares later changes against this
     * level.
     */
    private void setMapZoom(int radius) {
        if (radius < 300) {
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18f).build()));
        } else if (radius < 500) {
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17f).build()));
        } else if (radius < 1000 && radius >= 500) {
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16.3f).build()));
        } else if (radius < 1500 && radius >= 1000) {
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15f).build()));
        } else if (radius < 2000 && radius >= 1500) {
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.8f).build()));
        } else if (radius < 3000 && radius >= 2000) {
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.5f).build()));
        } else if (radius < 4000 && radius >= 3000) {
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.3f).build()));
        } else if (radius < 4600 && radius >= 4000) {
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.0f).build()));
        } else if (radius >= 4600) {
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(13.8f).build()));
        }
        lastZoom = mapHelper.getZoomLevel();
    }

    /**
     * Redraws the circle and the radius label, then recentres the map on center; it needs the
     * fenceMarker that showFence creates.
     */
    private void drawFence(int radius, LatLng center) {
        if (circleOverlay != null) {
            circleOverlay.remove();
        }
        LatLng centerCopy = new LatLng(center.latitude, center.longitude);
        CircleOptions circleOptions = new CircleOptions()
                .center(centerCopy)
                .radius(radius)
                .fillColor(ContextCompat.getColor(this, R.color.color_4D628FF8));
        this.circleOverlay = mapHelper.getBaiduMap().addOverlay(circleOptions);
        // The coloured span runs from index 6 to the digit count + 8, which is the end of the
        // text: for 200 the string has 11 characters, so the span is 6..11.
        SpannableString valueStyle = new SpannableString("安全区域范围:" + radius + "米");
        valueStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F37233)),
                6, String.valueOf(radius).length() + 8,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(valueStyle);
        fenceMarker.center(new MyLatLng(center.latitude, center.longitude));
        mapHelper.setMapStatusUpdate(fenceMarker);
    }


    /**
     * Rounds radius to the nearest multiple of radiusStep, with halves rounding down, and never
     * rounds up past maxRadius; then it moves the bar to match. 1260 becomes 1300 (progress 1100),
     * 1250 becomes 1200, 4990 becomes 5000, and radii already on a step are left alone.
     */
    private void clampRadius() {
        if (radius % radiusStep > 0 && radius != maxRadius) {
            if (radius % radiusStep > radiusStep / 2 && (radiusStep * ((radius / radiusStep) + 1)) <= maxRadius) {
                radius = radiusStep * ((radius / radiusStep) + 1);
            } else {
                radius = radiusStep * (radius / radiusStep);
            }
            seekbar.setProgress(radius - 200);
        }
    }

    @Override
    protected void initView() {
        // Confirm is enabled only while the name is non-empty; textChanges also emits the current
        // text on subscribe, so the button starts in the right state.
        RxTextView.textChanges(mEditText).subscribe(text -> {
            updateConfirmButton(text);
        });

        //监听缩放级别
        mapHelper.setOnMapStatusChangeListener(new MapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatusHolder holder) { }

            @Override
            public void onMapStatusChange(MapStatusHolder holder) { }

            @Override
            public void onMapStatusChangeFinish(MapStatusHolder holder) {
                // A finish whose zoom differs from lastZoom is a zoom gesture: the new level is
                // stored and the fence stays put. Only a change at the same zoom moves the circle
                // to the new map target.
                if (lastZoom != mapHelper.getZoomLevel()) {
                    lastZoom = mapHelper.getZoomLevel();
                    return;
                }
                //去除之前的
                if (circleOverlay != null) {
                    circleOverlay.remove();
                }
                playShakeAnimation();
                center = holder.mapStatus.target;
                drawFence(radius, center);
            }
        });



        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress p gives radius p + 200, so progress 0 is a 200 m fence. Rounding runs
                // before the redraw and the rezoom, so both use the rounded value.
                radius = progress + 200;
                clampRadius();
                drawFence(radius, center);
                setMapZoom(radius);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        //多指操作时禁止拖动地图，抬起后恢复
        mMapView.getMap().setOnMapTouchListener(this::onMapTouch);

        // A double tap moves the fence centre to the tapped point and keeps the radius.
        BaiduMap.OnMapDoubleClickListener baiduMapOnMapDoubleClickListener =  new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {
                if (circleOverlay != null) {
                    circleOverlay.remove();
                }
                playShakeAnimation();
                center = latLng;
                drawFence(radius, center);
            }
        };
        mMapView.getMap().setOnMapDoubleClickListener(baiduMapOnMapDoubleClickListener);


    }

    @Override
    protected void initEvents(Bundle bundle) {

    }

    private void updateConfirmButton(CharSequence text) throws Exception {
        // While the name is empty the button is half transparent and disabled.
        bt_confirm.setAlpha(StringUtils.isEmpty(text) ? 0.5f : 1f);
        bt_confirm.setEnabled(!StringUtils.isEmpty(text));
    }

    /**
     * ACTION_DOWN turns scrolling back on at once, so a new one-finger drag works even while the
     * 500 ms delayed reset posted on ACTION_UP is still pending.
     */
    private void onMapTouch(MotionEvent event) {
        final int pointerCount = event.getPointerCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMapView.getMap().getUiSettings().setScrollGesturesEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount > 1) {
                    mMapView.getMap().getUiSettings().setScrollGesturesEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                new Handler().postDelayed(this::resetScrollGesture, 500);
                break;
        }
    }


    private void resetScrollGesture() {
        mMapView.getMap().getUiSettings().setScrollGesturesEnabled(true);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_fence;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only request 1 with result code 1 is handled: the suggestion's point becomes the new
        // centre through showFence, which keeps the current radius.
        if (requestCode == 1 && resultCode == 1) {
            SuggestionResult.SuggestionInfo sInfo = data.getParcelableExtra("info");
            if (sInfo != null) {
                showFence(sInfo.pt.latitude, sInfo.pt.longitude, radius);
            }
        }
    }

    /**
     * Plays the same lift on both centre images: 300 ms up and, with one REVERSE repeat, 300 ms
     * back down. The later setRepeatMode call is the one that takes effect, and shakeAnimation
     * must already exist from showFence.
     */
    public void playShakeAnimation() {
        shakeAnimation.setDuration(300);
        shakeAnimation.setRepeatCount(1);//动画重复播放次数
        shakeAnimation.setRepeatMode(Animation.RESTART);
        shakeAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        mImageView.startAnimation(shakeAnimation);
        circleImg.startAnimation(shakeAnimation);
    }

    /**
     * Adds a new fence. enterRemind and leaveRemind are the enter and leave reminder flags (1/0);
     * with neither checked, no request is sent.
     */
    protected void submitFenceAdd() {
        int enterRemind = (checkIn.isChecked() ? 1 : 0);
        int leaveRemind = (checkOut.isChecked() ? 1 : 0);
        if (enterRemind == 0 && leaveRemind == 0) {
            ToastUtils.showText("围栏提醒方式需要至少选择一个");
            return;
        }

        // The request is tied to the activity lifecycle by bindToLifecycle, and its result is
        // handled on the main thread.
        ApiManager.getInstance().getService().saveFence(mapData, radius, center.latitude, center.longitude, mEditText.getText().toString(), mapDataDefault, address, enterRemind, leaveRemind)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(FenceActivity.this)) {
                    @Override
                    public void onNext(Object o) {
                        String data = (String) o;
                        onSuccess(data);
                    }

                    public void onSuccess(String data) {
                        ToastUtils.showSuccess(R.string.map_fence_add_success);
                        // On success it posts an ItemRecord event on RxBus and then closes the
                        // screen.
                        RxBus.post(new ItemRecord());
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showText(msg);
                        }
                    }
                });
    }

    /**
     * Same checks and flags as submitFenceAdd, but updates fence.id. This needs fence to be
     * non-null, which edit mode guarantees.
     */
    protected void submitFenceEdit() {
        int enterRemind = (checkIn.isChecked() ? 1 : 0);
        int leaveRemind = (checkOut.isChecked() ? 1 : 0);
        if (enterRemind == 0 && leaveRemind == 0) {
            ToastUtils.showText("围栏提醒方式需要至少选择一个");
            return;
        }

        // Same pipeline as submitFenceAdd, but it calls editFence and passes fence.id where
        // saveFence takes map_data_default.
        ApiManager.getInstance().getService().editFence(mapData, radius, center.latitude, center.longitude, mEditText.getText().toString(), fence.id, address, enterRemind, leaveRemind)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(FenceActivity.this)) {
                    @Override
                    public void onNext(Object o) {
                        String data = (String) o;
                        onSuccess(data);
                    }

                    public void onSuccess(String data) {
                        ToastUtils.showSuccess(R.string.map_fence_edit_success);
                        RxBus.post(new ItemRecord());
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showText(msg);
                        }
                    }
                });
    }

    //定位
    private void startLocation() {
        // One high-accuracy fix in bd09ll, the Baidu map's own coordinates, with GPS on and an
        // address requested; a scan span of 0 asks for a single result. The client and its
        // listener are released in onDestroy.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        baiduMyLocationListener = new BaiduMyLocationListener();
        mLocationClient.registerLocationListener(baiduMyLocationListener);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(false);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Inner listener for the one-shot fix; it reveals the label and centre images only once a
     * location, or the fallback map centre, is known, and draws a 200 m fence there.
     */
    public class BaiduMyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            dismissLoadingDialog();
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            // A failed fix carries 4.9E-324; the fence then starts at the map's centre.
            if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
                ToastUtils.showText("没有获取到位置请重新操作");
                latitude = mMapView.getMap().getMapStatus().target.latitude;
                longitude = mMapView.getMap().getMapStatus().target.longitude;
            }
            mTextView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.VISIBLE);
            circleImg.setVisibility(View.VISIBLE);
            showFence(latitude, longitude, 200);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this, permissions, 1);
                VmPolicy.Builder builder = new VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(baiduMyLocationListener);
            mLocationClient.stop();
        }
    }
}
