/*
 * Shows one alarm's location on a Baidu map: a round head-image marker at the spot, the alarm time
 * in a bubble above it, and the address and source device as text. The data comes from a
 * WarnMessageData parcel in the intent, or from a message-detail request when an id extra is
 * present. Both paths set location and sex before calling showHeadImage and showAlarmTime, which
 * both draw at location. showHeadImage clears the map first, so each call redraws the marker from
 * scratch. The map view's resume, pause and destroy events are forwarded from the activity's own.
 */
package com.fennovel.oldman.map;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.TextureMapView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fennovel.baidu.BaiduMapManager;
import com.fennovel.baidu.map.IconHolder;
import com.fennovel.baidu.map.MarkerWrapper;
import com.fennovel.baidu.map.MyLatLng;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.DensityUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.MessageDetailBean;
import com.fennovel.oldman.entity.WarnMessageData;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LocationActivity extends BaseActivity{
    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.tv_address)
    TextView address;
    @BindView(R.id.from)
    TextView from;

    /**
     * Wraps the map view; created in initData before any map call.
     */
    private BaiduMapManager mapHelper;
    private String messageId;

    /**
     * 0 picks the male icon; any other value picks the female one.
     */
    private int sex;
    /**
     * Shared position of the marker and the time bubble.
     */
    private MyLatLng location;
    private String titleName;
    private WarnMessageData warnMessage;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView() {}

    @Override
    protected void initData(Bundle savedInstanceState) {
        mapHelper = new BaiduMapManager();
        mapHelper.initialize(this, mMapView);
        // Zoom buttons are hidden as soon as the map is set up.
        mapHelper.hideZoomControls();
        messageId=getIntent().getStringExtra("id");
        warnMessage =getIntent().getParcelableExtra("map_data");
        titleName=getIntent().getStringExtra("title_name");
        setTitle(titleName);
        // The id extra only chooses the path; the id actually sent comes from the "bd" bundle.
        if(messageId!=null){
            Bundle bundle=getIntent().getBundleExtra("bd");
            messageId=bundle.getString("id");
            loadMessageDetail();
        }else{
            // Without an id, the map_data parcel supplies every value shown.
            sex=warnMessage.sex;
            location = new MyLatLng(warnMessage.lat, warnMessage.lng);
            mapHelper.moveTo(location);
            showHeadImage(warnMessage.imgUrl);
            showAlarmTime(warnMessage.alarmTime);
            address.setText(warnMessage.alarmDetail);
            // The source line is set only when a device name exists.
            if(warnMessage.deviceName!=null){
                from.setText("来源于："+warnMessage.deviceName+" "+warnMessage.deviceCode);
            }
        }

    }

    private void loadMessageDetail() {
        ApiManager.getInstance().getService().getMessageDetail(messageId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<MessageDetailBean>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(MessageDetailBean response) {
                        // Same steps as the parcel path, using the fetched detail.
                        location = new MyLatLng(response.getLat(), response.getLng());
                        mapHelper.moveTo(location);
                        sex=response.getSex();
                        showHeadImage(response.getImgUrl());
                        showAlarmTime(response.getAlarmTime());
                        address.setText(response.getAlarmDetail());
                        if(response.getDeviceName()!=null){
                            from.setText("来源于："+response.getDeviceName()+" "+response.getDeviceCode());
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    // Shows the alarm time in a bubble above the marker
    private void showAlarmTime(String alarmTime) {
        // Built in code on each call rather than inflated from a layout.
        TextView textView = new TextView(getApplicationContext());
        textView.setText(alarmTime);
        textView.setBackground(getResources().getDrawable(R.drawable.bg_map_window));
        textView.setTextColor(getResources().getColor(R.color.color_091433));
        // Padding values are raw pixels, not dp.
        textView.setPadding(25, 12, 25, 8);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // setForegroundGravity is only called on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setForegroundGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        // The offset of -68 dp, converted to pixels, raises the bubble above the marker.
        mapHelper.showInfoWindow(location, textView, DensityUtils.dp2px(-68.0F));
    }

    /**
     * Clears the map, adds a marker built from the head layout, then loads the image
     * asynchronously.
     */
    private void showHeadImage(String imgUrl) {
        mapHelper.clearMap();
        final View view = LayoutInflater.from(this).inflate(R.layout.item_map_head, null);
        final ImageView circleImg=view.findViewById(R.id.circleImg);
        circleImg.setImageResource(R.drawable.dangan_icon_man_sel);
        // The sex-based icon shows until the network image arrives.
        if(sex==0){
            circleImg.setImageResource(R.drawable.dangan_icon_man_sel);
        }else{
            circleImg.setImageResource(R.drawable.dangan_icon_woman_sel);
        }
        // The Glide callback resets this marker's icon from the same view after swapping in the
        // loaded image.
        final MarkerWrapper marker = mapHelper.addMarkerView(location, view);
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.image_placeholder).dontTransform();
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        circleImg.setImageBitmap(resource);
                        // If adding the marker failed, only the detached view is updated.
                        if (marker != null) {
                            marker.setIcon(new IconHolder(view));
                        }
                    }
                });
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {}

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the activity's resume and pause forwarded to it.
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
        if(mMapView!=null)
            mMapView.onDestroy();
    }
}
