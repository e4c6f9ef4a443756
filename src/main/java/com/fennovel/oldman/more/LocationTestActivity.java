/*
 * Test screen that collects locations at a fixed period, lists each fix newest first, and uploads
 * it for the id typed in the input field. initData requests the fine location permission,
 * configures the location client, and shows the content. The start and end buttons start and stop
 * updates, and clear empties the list. Each fix arrives in LocationReceiver, which adds it to the
 * adapter and calls uploadLocation; onDestroy stops the client.
 */
package com.fennovel.oldman.more;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.TestAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LocationTestActivity extends BaseListActivity {

    /**
     * Its text is read again for every upload, so editing it while running changes the id used for
     * later fixes.
     */
    @BindView(R.id.input)
    EditText input;
    private LocationClient locationClient;

    List<BDLocation> locations = new ArrayList<>();

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_local_test;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("获取位置");
        // The permission request is asynchronous, so the client below is created whether or not
        // the user has granted it yet.
        requestLocationPermission();
        initLocationClient();
        showContent();
    }


    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createTestAdapter();
    }

    protected TestAdapter createTestAdapter() {
        return new TestAdapter(recyclerView, R.layout.item_test_map);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @OnClick(R.id.start)
    protected void statr() {
        locationClient.start();
    }

    @OnClick(R.id.end)
    protected void end() {
        locationClient.stop();
    }

    /**
     * Empties only the list on screen; fixes that were already uploaded are unaffected.
     */
    @OnClick(R.id.clear)
    protected void clear() {
        ((TestAdapter) adapter).clearData();
    }

    /**
     * Sends latitude, longitude, speed, direction, altitude and radius with coordinate type
     * bd09ll, matching the option set in initLocationClient. Success is ignored, and only a
     * non-empty failure message is toasted.
     */
    public void uploadLocation(BDLocation bdLocation) {
        ApiManager.getInstance().getService()
                .uploadTrack(input.getText().toString(), bdLocation.getLatitude(), bdLocation.getLongitude(),
                        "bd09ll", bdLocation.getSpeed(), bdLocation.getDirection(), bdLocation.getAltitude(), bdLocation.getRadius())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg))
                            ToastUtils.showText(msg);
                    }

                    public void handleResponse(String response) {

                    }
                });
    }

    private void initLocationClient() {
        // Created with the application context rather than this activity.
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        LocationReceiver myLocationListener = new LocationReceiver();
        locationClient.registerLocationListener(myLocationListener);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        ////bd09ll：百度经纬度坐标；gcj02：国测局经纬度坐标；wgs84：gps获取的原始坐标
        option.setCoorType("bd09ll");
        //5秒定位一次
        option.setScanSpan(5000);
        //是否需要地址
        option.setIsNeedAddress(true);
        //是否需要地址描述
        option.setIsNeedLocationDescribe(false);
        option.setIgnoreKillProcess(true);
        //是否需要位置描述信息
        option.setIsNeedLocationDescribe(false);
        //是否打开GPS
        option.setOpenGps(true);
        // Options are applied once here; start uses these settings.
        locationClient.setLocOption(option);
    }

    /**
     * Receives each fix from the client, every 5000 ms as configured. A null location is skipped;
     * otherwise the fix is inserted at the top of the list and uploaded.
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Log.e("aa", ((TestAdapter) adapter).getItemCount() + "a");
            if (bdLocation != null) {
                ((TestAdapter) adapter).addItemFirst(bdLocation);
                uploadLocation(bdLocation);
            }

        }
    }

    void requestLocationPermission() {
        // On API 23 and later, asks for ACCESS_FINE_LOCATION with request code 1, only when it is
        // not yet granted. This class does not handle the result.
        if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so no fixes arrive after the screen is destroyed.
        locationClient.stop();
    }
}
