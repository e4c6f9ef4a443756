/*
 * Shows one device's location track for a single day on a Baidu map and replays it item by item.
 * initData reads the device code and sex from the intent, sets up the map and calls loadTrack.
 * loadTrack clears the map, stops playback and fetches the items for selectedDate; the reply is
 * reversed in place, kept in trackBean and drawn by drawTrack. The seek bar's progress is an index
 * into those items: a drag or the one-second playback timer moves a head marker there and shows
 * that item's address and time. The previous and next buttons and the calendar result change
 * selectedDate and reload, while currentIndex, playing and playDisposable are shared by the play
 * toggle, the seek listener and playback.
 */
package com.fennovel.oldman.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Projection;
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
import com.fennovel.baidu.map.MarkerWrapper;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.TrackBean;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.utils.DateUtils;
import com.fennovel.oldman.vos.CalendarActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrackActivity extends BaseActivity {

    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    private ImageView headImg;
    private View headView;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.bLay)
    LinearLayout bLay;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView timeDate;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.next)
    TextView nextTx;
    /**
     * Holds the items of the selected day, reversed from server order. It is null while a request
     * is in flight, and seek bar progress indexes its locus items.
     */
    private TrackBean trackBean;
    private BaiduMapManager mapManager;
    /**
     * Holds only items whose latitude is not 0, so its indexes can drift from locus item indexes.
     * It feeds the polyline, the camera bounds and the seek listener's empty check.
     */
    private List<LatLng> latLngs;
    private String deviceCode;
    /**
     * The head marker now on the map; each move removes it and adds a new one.
     */
    private MarkerWrapper locationOverlay;
    private boolean playing;
    /**
     * Subscription of the running playback timer, stored in onSubscribe so pause, seek and reload
     * can stop it.
     */
    private Disposable playDisposable;
    /**
     * Locus index that playback starts from; reset to 0 on each draw and when playback reaches the
     * last item.
     */
    private int currentIndex;
    /**
     * Current date as "yyyy-MM-dd", compared with selectedDate to show the today label and disable
     * the next button.
     */
    private String today;
    /**
     * Same format as today; sent with the device code in the track request.
     */
    private String selectedDate = "";
    /**
     * "0" selects the man icon in drawTrack; any other value, including null, selects the woman
     * icon.
     */
    private String sex;
    private BitmapDescriptor markerIcon;
    /**
     * Image of the latest loaded track, drawn into the head marker by moveToPoint.
     */
    private String imageUrl;


    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.tittle_track);
        deviceCode = getIntent().getStringExtra("device_code");
        mapManager = new BaiduMapManager();
        mapManager.initialize(this, mMapView);
        mapManager.hideZoomControls();
        mMapView.showScaleControl(false);
        mMapView.getMap().getUiSettings().setOverlookingGesturesEnabled(false);
        // Both dates come from the same clock, so the first request is for today.
        today = DateUtils.formatCurrentDate("yyyy-MM-dd");
        selectedDate = DateUtils.formatCurrentDate("yyyy-MM-dd");
        sex = getIntent().getStringExtra("sex");
        // Inflated once without a parent and reused as the view behind every head marker; headImg
        // inside it receives the icon and the loaded image.
        headView = LayoutInflater.from(this).inflate(R.layout.item_map_head, null);
        headImg = headView.findViewById(R.id.circleImg);
        loadTrack();
    }

    @OnClick(R.id.play)
    protected void play() {
        // Pausing keeps currentIndex, so the next start resumes at the item where the timer
        // stopped.
        if (playing) {
            playing = false;
            play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trck_play));
            if (!playDisposable.isDisposed()) {
                playDisposable.dispose();
            }
        } else {
            playing = true;
            play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trck_pause));
            startPlayback();
        }
    }

    @OnClick(R.id.calendar)
    protected void calendar() {
        Intent intent2 = new Intent(this, CalendarActivity.class);
        intent2.putExtra("device_code", deviceCode);
        startActivityForResult(intent2, 0);
    }

    @OnClick(R.id.befor)
    protected void befor() {
        previousDay();
    }

    @OnClick(R.id.next)
    protected void next() {
        nextDay();
    }

    /**
     * Parses selectedDate, steps one day back through DateUtils, updates the label and the next
     * button, then reloads.
     */
    private void previousDay() {
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtils.parseDate(selectedDate));
        selectedDate = DateUtils.getPreviousDay(c);
        date.setText(selectedDate);
        // The next button is disabled only when the new date equals today, and the label then
        // shows the today text instead of the date.
        if (selectedDate.equals(today)) {
            date.setText(R.string.today);
            nextTx.setEnabled(false);
            nextTx.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
        } else {
            nextTx.setEnabled(true);
            nextTx.setTextColor(ContextCompat.getColor(this, R.color.color_091433));
        }
        loadTrack();
    }

    /**
     * Same steps as previousDay, one day forward.
     */
    private void nextDay() {
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtils.parseDate(selectedDate));
        selectedDate = DateUtils.getNextDay(c);
        date.setText(selectedDate);
        if (selectedDate.equals(today)) {
            date.setText(R.string.today);
            nextTx.setEnabled(false);
            nextTx.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
        } else {
            nextTx.setEnabled(true);
            nextTx.setTextColor(ContextCompat.getColor(this, R.color.color_091433));
        }
        loadTrack();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Nothing was drawn for this day, so there is no marker or text to update.
                if (latLngs.size() == 0) return;
                // Progress runs from 0 to the item count minus 1 (set in drawTrack), so it indexes
                // locus items directly.
                currentIndex = progress;
                // An item with latitude 0 yields null, so the head marker stays on the earlier
                // point while the address and time still change.
                LatLng point = pointAt(progress);
                if (point != null) moveToPoint(point);
                centerMapIfNeeded(point);
                address.setText(trackBean.getLocusItems().get(progress).getAddress());
                timeDate.setText(trackBean.getLocusItems().get(progress).getPositionTime());
                // Only a user drag during playback restarts the timer from the new index;
                // setProgress from playback arrives with fromUser false.
                if (fromUser && playing) {
                    if (!playDisposable.isDisposed()) {
                        playDisposable.dispose();
                    }
                    startPlayback();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_track;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The calendar returns "clickTime" as "yyyy-M-d" without padding. It is reformatted to
        // "yyyy-MM-dd" so it compares equal to today and matches the request format. A parse
        // failure is printed and leaves the date and map unchanged.
        if (data != null && data.getStringExtra("clickTime") != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date2 = sdf.parse(data.getStringExtra("clickTime"));
                selectedDate = sdf1.format(date2);
                if (today.equals(selectedDate)) {
                    date.setText(R.string.today);
                } else {
                    date.setText(selectedDate);
                }
                if (selectedDate.equals(today)) {
                    nextTx.setEnabled(false);
                    nextTx.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
                } else {
                    nextTx.setEnabled(true);
                    nextTx.setTextColor(ContextCompat.getColor(this, R.color.color_091433));
                }
                loadTrack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startPlayback() {
        // Captured once, because onNext rewrites currentIndex and must not shift the offset.
        int startIndex = currentIndex;
        // Ticks 0, 1, 2… arrive at once and then every second, on the main thread because they
        // touch views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        playDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        // The first tick repeats the current item. For example, startIndex 3 gives
                        // items 3, 4, 5 on ticks 0, 1, 2.
                        int index = (int) (tick + startIndex);
                        currentIndex = index;
                        // setProgress also fires the seek listener with fromUser false, which
                        // moves the head marker.
                        seekbar.setProgress(index);
                        centerMapIfNeeded(pointAt(index));
                        address.setText(trackBean.getLocusItems().get(index).getAddress());
                        timeDate.setText(trackBean.getLocusItems().get(index).getPositionTime());
                        // An interval never ends by itself, so the last item disposes it here.
                        // currentIndex returns to 0 so the next play starts over while the bar
                        // stays at the end.
                        if (index == trackBean.getLocusItems().size() - 1) {
                            playDisposable.dispose();
                            playing = false;
                            play.setImageDrawable(ContextCompat.getDrawable(TrackActivity.this, R.drawable.ic_trck_play));
                            currentIndex = 0;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Resets the same state as the end-of-track branch.
                        playing = false;
                        play.setImageDrawable(ContextCompat.getDrawable(TrackActivity.this, R.drawable.ic_trck_play));
                        currentIndex = 0;
                    }
                });

    }

    protected void loadTrack() {
        // Clears the old overlays, hides the panels and stops playback before requesting, so the
        // previous day is not shown or replayed during the request.
        mMapView.getMap().clear();
        lay.setVisibility(View.GONE);
        bLay.setVisibility(View.GONE);
        address.setVisibility(View.GONE);
        trackBean = null;
        playing = false;
        play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trck_play));
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }
        // bindToLifecycle ends delivery with the activity's lifecycle, so the callback does not
        // touch views after that.
        ApiManager.getInstance().getService().getTrackLocus(deviceCode, selectedDate)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object o) {
                        TrackBean data = (TrackBean) o;
                        if (data != null) {
                            if (data.getLocusItems() != null) {
                                // Reversed in place, so index 0 is the server's last item;
                                // drawTrack marks index 0's point as the start.
                                Collections.reverse(data.getLocusItems());
                            }
                            trackBean = data;
                            drawTrack(data);
                        } else {
                            // A null body leaves the panels hidden and only shows a toast.
                            ToastUtils.show("没有轨迹");
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // Failures with an empty message stay silent.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    private void drawTrack(TrackBean data) {
        imageUrl=data.getImageUrl();
        latLngs = new ArrayList<>();
        // A new day starts at the first item, with the bar at 0.
        currentIndex = 0;
        seekbar.setProgress(currentIndex);
        List<OverlayOptions> list = new ArrayList<>();
        MarkerOptions startOption = null;
        if (data.getLocusItems() != null && data.getLocusItems().size() > 0) {

            for (int i = 0; i < data.getLocusItems().size(); i++) {
                TrackBean.LocusItemsBean item = data.getLocusItems().get(i);
                // Latitude 0 marks an item without a position; it is skipped for drawing but still
                // counts as a seek position. For example, items A(0), B, C, D give points B, C, D,
                // with B as start, C as a dot and D as end.
                if (item.getLat() != 0) {
                    LatLng latLng = new LatLng(item.getLat(), item.getLng());
                    latLngs.add(latLng);
                    if (latLngs.size() == 1) {
                        BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_start);
                        startOption = new MarkerOptions().position(latLng).icon(startIcon);
                        // A day whose first drawable point is also the last item gets only the end
                        // marker.
                        if (i == data.getLocusItems().size() - 1) {
                            BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_end);
                            MarkerOptions endOption = new MarkerOptions().position(latLng).icon(endIcon);
                            list.add(endOption);
                        }
                    } else if (i == data.getLocusItems().size() - 1) {
                        BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_end);
                        MarkerOptions endOption = new MarkerOptions().position(latLng).icon(endIcon);
                        list.add(startOption);
                        list.add(endOption);
                    } else {
                        BitmapDescriptor pointIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_pio);
                        MarkerOptions option = new MarkerOptions().position(latLng).icon(pointIcon);
                        // Intermediate dots are centred on their coordinate, while start and end
                        // use the default anchor.
                        option.anchor(0.5f,0.5f);
                        list.add(option);
                    }
                }

            }
        }else {
            ToastUtils.show("没有轨迹");
        }
        if (latLngs.size() > 0) {
            address.setText(data.getLocusItems().get(0).getAddress());
            timeDate.setText(data.getLocusItems().get(0).getPositionTime());
            lay.setVisibility(View.VISIBLE);
            address.setVisibility(View.VISIBLE);
            bLay.setVisibility(View.VISIBLE);
            // The max spans all locus items, not just drawn points, so progress matches locus
            // indexes. For example, 10 items give progress 0 to 9.
            seekbar.setMax(trackBean.getLocusItems().size() - 1);
            // A polyline needs at least two points.
            if (latLngs.size() > 1) {
                PolylineOptions polylineOptions = new PolylineOptions().width(10)
                        .color(ContextCompat.getColor(this, R.color.color_F06C86)).points(latLngs);
                    mMapView.getMap().addOverlay(polylineOptions);
            }
            mMapView.getMap().addOverlays(list);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngs) {
                builder.include(latLng);
            }
            Log.e("a", mMapView.getWidth() + "-" + mMapView.getHeight());
            // Fits the bounds of every drawn point into the map view's current pixel size.
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mMapView.getWidth(), mMapView.getHeight());
            mMapView.getMap().setMapStatus(statusUpdate);
            mapManager.zoomOut();
        }
        // This icon shows in the head marker until moveToPoint's image load finishes.
        if (sex != null && sex.equals("0")) {
            headImg.setImageResource(R.drawable.dangan_icon_man_sel);
        } else {
            headImg.setImageResource(R.drawable.dangan_icon_woman_sel);
        }
    }

    /**
     * Removes the previous head marker and adds a new one built from headView. Glide then loads
     * the circle-cropped image into headImg, and the marker icon is rebuilt from headView so it
     * shows the loaded bitmap.
     */
    private void moveToPoint(LatLng latLng) {
        if (locationOverlay != null) {
            locationOverlay.remove();
        }
        Log.e(latLng.latitude + "", "-" + latLng.longitude);

        locationOverlay = mapManager.addMarkerView(new MyLatLng(latLng.latitude, latLng.longitude), headView);
        RequestOptions options1 = RequestOptions.circleCropTransform().placeholder(R.drawable.image_placeholder).dontTransform();
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .apply(options1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            headImg.setImageBitmap(resource);
                        }
                        // The callback may arrive after later moves, and it then updates whichever
                        // marker is current.
                        if (locationOverlay != null) {
                            locationOverlay.setIcon(new IconHolder(headView));
                        }
                    }
                });
    }

    private void centerMapIfNeeded(LatLng currLocation) {
        if (currLocation==null){
            return;
        }
        // targetScreen is the screen point of the map centre, so twice its coordinates gives the
        // visible extent.
        Point screen = mMapView.getMap().getMapStatus().targetScreen;
        Projection projection = mMapView.getMap().getProjection();
        // No projection is available before the map is ready, so nothing is panned.
        if (projection == null) {
            return;
        }
        Point devicePoint = projection.toScreenLocation(currLocation);
        // Pans only when the point leaves that box. For example, a centre of (540, 900) gives a
        // box of 0–1080 by 0–1800, and a point at (1200, 300) pans.
        if (devicePoint.x < 0 || devicePoint.x > (screen.x * 2) || devicePoint.y < 0 || devicePoint.y > (screen.y * 2)) {
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(currLocation);
            mMapView.getMap().animateMapStatus(msu);
        }
    }

    /**
     * Returns the point of the item at index, or null when the item has latitude 0.
     */
    private LatLng pointAt(int index) {
        TrackBean.LocusItemsBean item = trackBean.getLocusItems().get(index);
        return item.getLat() != 0 ? new LatLng(item.getLat(), item.getLng()) : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        // Stops the timer so onNext no longer updates views after the activity is destroyed.
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }
    }

    /**
     * Moves the map to each valid fix from the location client started in startLocation.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // A failed fix carries 4.9E-324 and leaves the map where it is.
            if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
                return;
            }
            mapManager.moveTo(new MyLatLng(latitude, longitude));

        }
    }

    /**
     * Stays null unless startLocation ran; onDestroy checks for that before stopping it.
     */
    private LocationClient mLocationClient;
    private LocationReceiver myLocationListener;

    /**
     * Configures a high-accuracy fix in "bd09ll" coordinates with GPS. The listener is registered
     * before start so the first fix reaches LocationReceiver.
     */
    private void startLocation() {
        mLocationClient = new LocationClient(getApplicationContext());

        LocationClientOption option = new LocationClientOption();
        myLocationListener = new LocationReceiver();

        //注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型
        option.setCoorType("bd09ll");
        //设置为0，则代表单次定位，即仅定位一次
        option.setScanSpan(0);
        //需要地址信息
        option.setIsNeedAddress(true);
        //不需要位置语义化结果
        option.setIsNeedLocationDescribe(false);
        //stop的时候不杀死定位进程
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(false);
        //使用gps
        option.setOpenGps(true);
        //将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mLocationClient.setLocOption(option);

        mLocationClient.start();

    }
}
