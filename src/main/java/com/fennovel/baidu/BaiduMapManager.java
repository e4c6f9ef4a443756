/*
 * Wraps a Baidu TextureMapView and its BaiduMap so callers can switch map type and traffic, move
 * and zoom the camera, add markers, polylines and info windows, receive map events through the
 * app's own listener types, look up place suggestions and show the device location. initialize
 * must be called first: it stores the context and map and creates the location listener list that
 * the map and location methods then use. startLocation connects a LocationClient and an
 * OrientationSensor. Their fixes and azimuth readings meet in the shared fields lastLocation,
 * accuracy and orientation, and from there reach the map's location layer, the optional custom
 * location marker and the registered AddressListeners. The host forwards onResume, onPause and
 * onDestroy so the map view and the sensor follow its lifecycle.
 */
package com.fennovel.baidu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.fennovel.baidu.listener.AddressListener;
import com.fennovel.baidu.listener.DoneCallback;
import com.fennovel.baidu.listener.MapStatusChangeListener;
import com.fennovel.baidu.listener.MapStatusListener;
import com.fennovel.baidu.listener.MarkerClickListener;
import com.fennovel.baidu.listener.ReadyCallback;
import com.fennovel.baidu.listener.TrackListener;
import com.fennovel.baidu.map.BoundsHolder;
import com.fennovel.baidu.map.IconHolder;
import com.fennovel.baidu.map.MapStatusHolder;
import com.fennovel.baidu.map.MapStatusUpdateBuilder;
import com.fennovel.baidu.map.MarkerOptionsBuilder;
import com.fennovel.baidu.map.MarkerWrapper;
import com.fennovel.baidu.map.MyLatLng;
import com.fennovel.baidu.map.OrientationSensor;
import com.fennovel.baidu.map.PolylineBuilder;
import com.fennovel.baidu.map.PolylineWrapper;
import com.fennovel.baidu.map.ProjectionHelper;
import com.fennovel.baidu.map.SuggestionItem;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 百度地图管理
 */
public class BaiduMapManager {
    /**
     * Used as both key and value of the extra Bundle that showLocationMarker attaches to the
     * location marker; setOnMarkerClickListener does not filter on it.
     */
    public static final String NO_CLICK_KEY = "NO_CLICK";
    private Context context;
    private TextureMapView mapView;
    private BaiduMap baiduMap;
    /**
     * Created on the first startLocation call; while it is null, the location setup has not run
     * yet.
     */
    private LocationClient locationClient;
    /**
     * Most recent non-null fix; while it is null, updateOrientation skips its update and
     * showLocationMarker places a hidden marker.
     */
    private BDLocation lastLocation;
    /**
     * Sensor azimuth truncated to whole degrees; used as the direction of every MyLocationData
     * pushed to the map.
     */
    private int orientation;
    /**
     * Radius of the last fix, kept so orientation updates can republish location data without
     * waiting for a new fix.
     */
    private float accuracy;
    /**
     * Created during the first startLocation; until then onResume and onPause skip it.
     */
    private OrientationSensor orientationSensor;
    /**
     * Notified in registration order on every fix; created in initialize, then cleared and set to
     * null in onDestroy.
     */
    private List<AddressListener> locationListeners;
    /**
     * Optional custom marker placed by showLocationMarker and moved on each fix.
     */
    private MarkerWrapper locationMarker;
    /**
     * Icon for the SDK's own location layer; startLocation reads it once when it first configures
     * the layer, so it has to be set before that call.
     */
    private IconHolder locationMarkerIcon;

    /**
     * 百度地图初始化
     */
    public void initialize(Context context, TextureMapView mapView) {
        // Must run before the other methods, since they use baiduMap, and addLocationListener and
        // the location callback use the list created below.
        this.context = context;
        this.mapView = mapView;
        this.baiduMap = mapView.getMap();
        // Users cannot rotate the map by gesture.
        this.baiduMap.getUiSettings().setRotateGesturesEnabled(false);

        locationListeners = new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    public TextureMapView getMapView() {
        return mapView;
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    public void hideInfoWindow() {
        baiduMap.hideInfoWindow();
    }

    public void hideZoomControls() {
        mapView.showZoomControls(false);
    }

    /**
     * Reports every type other than satellite as normal, so callers see only the two values that
     * setMapType accepts.
     */
    public int getMapType() {
        return (baiduMap.getMapType() != BaiduMap.MAP_TYPE_SATELLITE)
                ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE;
    }

    /**
     * 道路图和卫星图切换
     */
    public final void setMapType(int type) {
        // Only the satellite and normal constants change the map; any other value is ignored.
        switch (type) {
            case BaiduMap.MAP_TYPE_SATELLITE:
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                break;
            case BaiduMap.MAP_TYPE_NORMAL:
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                break;
            default:
                break;
        }
    }

    /**
     * 路况图显示
     */
    public void enableTraffic() {
        baiduMap.setTrafficEnabled(true);
    }

    /**
     * 路况图不显示
     */
    public void disableTraffic() {
        baiduMap.setTrafficEnabled(false);
    }

    public void zoomIn() {
        // Guards against calls made before initialize, while baiduMap is still null.
        if(baiduMap == null){
            return;
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .zoomIn());
    }

    public void zoomOut() {
        if(baiduMap == null){
            return;
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    public float getZoomLevel() {
        // Falls back to zoom 7 when the map has no status yet.
        return baiduMap.getMapStatus() == null ? 7 : baiduMap.getMapStatus().zoom;
    }

    /**
     * 删除所有覆盖物
     */
    public void clearMap() {
        baiduMap.clear();
    }

    /**
     * 最大缩放级别
     */
    public float getMaxZoomLevel() {
        return baiduMap.getMaxZoomLevel();
    }

    /**
     * 最小缩放级别
     */
    public final float getMinZoomLevel() {
        return baiduMap.getMinZoomLevel();
    }

    public void setMapStatusUpdate(MapStatusUpdateBuilder builder) {
        // Applies the builder's update immediately, with no animation.
        baiduMap.setMapStatus(builder.mapStatusUpdate);
    }

    /**
     * 加动画的地图设置
     */
    public void animateMapStatusUpdate(MapStatusUpdateBuilder updateBuilder, int durationMs) {
        baiduMap.animateMapStatus(updateBuilder.mapStatusUpdate, durationMs);
    }

    public void animateMapStatus(MapStatusUpdateBuilder updateBuilder) {
        // A builder that produced no update is skipped, so moveIfOutOfBounds and animateToBounds
        // then do nothing.
        if (updateBuilder.mapStatusUpdate == null) {
            return;
        }
        baiduMap.animateMapStatus(updateBuilder.mapStatusUpdate);
    }

    public MarkerWrapper addMarkerView(MyLatLng location, View view) {
        // Each of the three helpers builds options from a position and an icon made from a view, a
        // resource id or a bitmap, then defers to addMarker.
        return addMarker(new MarkerOptionsBuilder()
                .position(location)
                .icon(new IconHolder(view)));
    }

    public MarkerWrapper addMarkerResource(MyLatLng location, int resId) {
        return addMarker(new MarkerOptionsBuilder()
                .position(location)
                .icon(new IconHolder(resId)));
    }

    public MarkerWrapper addMarkerBitmap(MyLatLng location, Bitmap bitmap) {
        return addMarker(new MarkerOptionsBuilder()
                .position(location)
                .icon(new IconHolder(bitmap)));
    }

    public MarkerWrapper addMarker(MarkerOptionsBuilder builder) {
        MarkerWrapper marker = new MarkerWrapper();
        // Returns null without adding anything when the options carry no icon; otherwise it adds
        // the overlay, casts it to Marker and pairs it with the builder's position so the wrapper
        // knows its location.
        if (builder.options.getIcon() != null) {
            marker.marker = (Marker) baiduMap.addOverlay(builder.options);
            marker.position = builder.getPosition();
            return marker;
        }
        return null;
    }

    public PolylineWrapper addPolyline(PolylineBuilder polylineBuilder) {
        PolylineWrapper polyline = new PolylineWrapper();
        // Unlike addMarker there is no icon check; the wrapper always comes back holding the added
        // overlay cast to Polyline.
        polyline.polyline = (Polyline) baiduMap.addOverlay(polylineBuilder.options);
        return polyline;
    }

    /**
     *
     * @param location 正下方
     * @param yOffSet  垂直偏移
     */
    public void showInfoWindow(MyLatLng location, View view, int yOffSet) {
        // When the location, its LatLng or the view is missing, nothing is shown and nothing is
        // reported to the caller.
        if (location != null && location.mLatLng != null && view != null) {
            baiduMap.showInfoWindow(new InfoWindow(view, location.mLatLng, yOffSet));
        } else {
            return;
        }
    }

    public void changeLocationLayerOrder(boolean autoTop) {
        baiduMap.changeLocationLayerOrder(autoTop);
    }

    public void moveTo(MyLatLng location) {
        MapStatusUpdate update = null;
        if (location == null) {
            // Without a location the camera only zooms to level 4 and keeps its current center.
            update = MapStatusUpdateFactory.zoomTo(4);
            baiduMap.animateMapStatus(update);
        } else {
            // With a location the camera centers there at three levels below the maximum; for
            // example, a maximum of 21 gives zoom 18.
            update = MapStatusUpdateFactory.newLatLngZoom(location.mLatLng,
                    getMaxZoomLevel() - 3);
            baiduMap.animateMapStatus(update);
        }
    }

    /**
     *
     * @param zoom 缩放级别，为 0 时使用默认值
     */
    public void moveToDefaultCenter(float zoom) {
        // A zero zoom selects the fixed default 4.7364; the target coordinate below is fixed as
        // well.
        if (zoom == 0) {
            zoom = 4.7364f;
        }
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(new LatLng(36.353394, 104.45547), zoom);
        baiduMap.animateMapStatus(u);
    }

    /**
     *  参考 ： ProjectionHelper.toScreenPoint
     * @param point 屏幕坐标系，单位是像素。
     */
    private boolean isOutOfBounds(Point point) {
        // Edges count as inside: with a view 1080 pixels wide, x = 1080 is in bounds and x = 1081
        // is out; any negative coordinate is out.
        if (point.x < 0 || point.y < 0 || point.x > getMapView().getWidth()
                || point.y > getMapView().getHeight()) {
            return true;
        } else {
            return false;
        }
    }

    public void moveIfOutOfBounds(MyLatLng location) {
        ProjectionHelper projection = getProjection();
        // Without a projection the location cannot be converted to a screen point, so nothing
        // moves.
        if (projection.projection == null) {
            return;
        }
        Point point = projection.toScreenPoint(location);
        // Only a point that falls off screen recenters the camera on the location.
        if (isOutOfBounds(point)) {
            animateMapStatus(new MapStatusUpdateBuilder().center(location));
        }

    }

    public void animateToBounds(MyLatLng southWest, MyLatLng northEast) {
        // Fits the camera, with animation, to the rectangle spanned by the two corners.
        BoundsHolder boundsholder = new BoundsHolder(southWest, northEast);

        MapStatusUpdateBuilder statusBuilder = new MapStatusUpdateBuilder();
        statusBuilder.bounds(boundsholder);
        animateMapStatus(statusBuilder);
    }

    public ProjectionHelper getProjection() {
        // A new helper is made on each call and holds the projection as it is at that moment.
        ProjectionHelper helper = new ProjectionHelper();
        helper.projection = baiduMap.getProjection();
        return helper;
    }

    public MyLatLng getCenter() {
        // Built from the target of the current map status.
        return new MyLatLng(
                baiduMap.getMapStatus().target.latitude,
                baiduMap.getMapStatus().target.longitude);
    }

    /**
     * 获取当前屏幕可视范围对应的可视范围
     */
    public BoundsHolder getMapBounds() {
        // The visible bounds are derived from the current map status each time.
        return new BoundsHolder(baiduMap.getMapStatus());
    }

    public MyLatLng getNorthEast() {
        // Each corner getter rebuilds the bounds from the current status.
        return new MyLatLng(getMapBounds().bounds.northeast);
    }

    public MyLatLng getSouthWest() {
        return new MyLatLng(getMapBounds().bounds.southwest);
    }

    public void setOnMapClickListener(DoneCallback listener) {
        // Every plain map click calls onDone without the clicked coordinates; POI clicks return
        // false and never reach the callback.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                listener.onDone();
            }
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * 每帧绘制时回调
     */
    public void setOnMapDrawFrameCallback(MapStatusListener listener) {
        // Each frame, from either overload, is wrapped in a new MapStatusHolder before it reaches
        // the listener.
        baiduMap.setOnMapDrawFrameCallback(new BaiduMap.OnMapDrawFrameCallback() {
            @Override
            public void onMapDrawFrame(GL10 gl10, MapStatus mapStatus) {
                MapStatusHolder mapStatusHolder = new MapStatusHolder();
                mapStatusHolder.mapStatus = mapStatus;
                listener.onMapStatusChanged(mapStatusHolder);
            }

            @Override
            public void onMapDrawFrame(MapStatus mapStatus) {
                MapStatusHolder mapStatusHolder = new MapStatusHolder();
                mapStatusHolder.mapStatus = mapStatus;
                listener.onMapStatusChanged(mapStatusHolder);
            }
        });
    }

    private static void notifyMapLoaded(ReadyCallback callback) {
        callback.onReady();
    }

    public void setOnMapLoadedCallback(ReadyCallback callback) {
        // The loaded event is relayed through notifyMapLoaded to the callback's onReady.
        baiduMap.setOnMapLoadedCallback(() -> {
            notifyMapLoaded(callback);
        });
    }

    /**
     * 状态改变监听器
     */
    public void setOnMapStatusChangeListener(MapStatusChangeListener listener) {
        // Each forwarded event wraps the status in a new MapStatusHolder.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            // This overload, which carries a reason code, forwards nothing; the listener's start
            // hook is driven only by the single-argument overload.
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                MapStatusHolder mapStatusHolder = new MapStatusHolder();
                mapStatusHolder.mapStatus = mapStatus;
                listener.onMapStatusChangeStart(mapStatusHolder);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                MapStatusHolder mapStatusHolder = new MapStatusHolder();
                mapStatusHolder.mapStatus = mapStatus;
                listener.onMapStatusChange(mapStatusHolder);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                MapStatusHolder mapStatusHolder = new MapStatusHolder();
                mapStatusHolder.mapStatus = mapStatus;
                listener.onMapStatusChangeFinish(mapStatusHolder);
            }
        });
    }

    public void setOnMarkerClickListener(MarkerClickListener listener) {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A new wrapper is built for each click from the SDK marker and its position. The
                // listener's return value is passed back to the SDK, so it decides whether the
                // click counts as handled.
                MarkerWrapper markerWrapper = new MarkerWrapper();
                markerWrapper.marker = marker;
                markerWrapper.position = new MyLatLng(marker.getPosition());
                return listener.onMarkerClick(markerWrapper);
            }
        });
    }

    public void requestSuggestion(String query, TrackListener callback) {
        // Each request gets its own SuggestionSearch, which its result callback destroys after
        // dispatching the results.
        SuggestionSearch search = SuggestionSearch.newInstance();
        search.setOnGetSuggestionResultListener(suggestionResult -> {
            dispatchSuggestions(callback, suggestionResult);
            search.destroy();
        });
        search.requestSuggestion((new SuggestionSearchOption())
                .keyword(query)
                .city(query));
    }

    private static void dispatchSuggestions(TrackListener callback, SuggestionResult suggestionResult) {
        // With no result or no suggestion list, the callback is never called.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        List<SuggestionResult.SuggestionInfo> suggestions = suggestionResult.getAllSuggestions();
        List<SuggestionItem> resultSuggestions = new ArrayList<>();
        if (suggestions != null && suggestions.size() > 0) {
            for (SuggestionResult.SuggestionInfo info : suggestions) {
                // Entries without coordinates are dropped; for example, three suggestions of which
                // one lacks pt give a list of two. The callback still receives an empty list when
                // no entry has coordinates.
                if (info.pt != null) {
                    SuggestionItem item = new SuggestionItem();
                    item.name = info.key;
                    // The description is the city and district strings joined with no separator.
                    item.description = info.city + info.district;
                    item.location = new MyLatLng(info.pt.latitude, info.pt.longitude);
                    resultSuggestions.add(item);
                }
            }
        }
        callback.onSuggestionsLoaded(resultSuggestions);
    }

    private void initOrientationSensor() {
        // Called only from the first startLocation; the azimuth listener feeds updateOrientation.
        orientationSensor = new OrientationSensor(context);
        orientationSensor.setListener(azimuthDegress -> {
            updateOrientation(azimuthDegress);
        });
        orientationSensor.start();
    }

    private void updateOrientation(float azimuthDegress) {
        // Stored before the fix check so that the first location fix already carries the latest
        // direction; for example, 123.9 degrees becomes 123.
        orientation = (int) azimuthDegress;

        if (lastLocation == null) {
            return;
        }

        // Republishes the last fix with the new direction and the stored accuracy, so the location
        // layer turns without waiting for a new fix.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(accuracy)
                .direction(orientation)
                .latitude(lastLocation.getLatitude())
                .longitude(lastLocation.getLongitude())
                .build();
        baiduMap.setMyLocationData(locationData);
    }

    public void startLocation() {
        // Setup runs only on the first call; later calls reuse the client and just reapply the
        // options and start it.
        if (locationClient == null) {
            //开启定位图层
            baiduMap.setMyLocationEnabled(true);
            baiduMap.changeLocationLayerOrder(true);

            locationClient = new LocationClient(context);
            //注册监听函数
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Null fixes are ignored and leave the previous state untouched.
                    if (bdLocation == null) {
                        return;
                    }
                    // 经纬度，精度，方向

                    lastLocation = bdLocation;

                    Log.e("MainActivity", bdLocation.getLatitude() + "," + bdLocation.getLongitude());

                    // 绑定数据
                    accuracy = bdLocation.getRadius(); // 定位精度

                    // Pushes the fix to the location layer together with the latest sensor
                    // direction.
                    MyLocationData locationData = new MyLocationData.Builder()
                            .accuracy(bdLocation.getRadius()) // 定位精度
                            .direction(orientation) // 方向
                            .latitude(bdLocation.getLatitude())
                            .longitude(bdLocation.getLongitude())
                            .build();
                    baiduMap.setMyLocationData(locationData);

                    // A marker shown before any fix was hidden at 0,0; the first fix makes it
                    // visible, and every fix moves it.
                    if (locationMarker != null) {
                        if (!locationMarker.isVisible()) {
                            locationMarker.setVisible(true);
                        }
                        locationMarker.setPosition(
                                new MyLatLng(lastLocation.getLatitude()
                                        , lastLocation.getLongitude()));
                    }

                    // Each listener receives a new MyLatLng and the fix's address string.
                    if (locationListeners.size() > 0) {
                        for (int i = 0; i < locationListeners.size(); ++i) {
                            locationListeners.get(i).onAddressFound(
                                    new MyLatLng(bdLocation.getLatitude(), bdLocation.getLongitude()),
                                    bdLocation.getAddrStr());
                        }
                    }
                }
            });

//            LocationMode mode
//            -- 定位图层显示方式
//            boolean enableDirection
//            -- 是否允许显示方向信息
//            BitmapDescriptor customMarker
//            -- 用户自定义定位图标
            MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
            // Normal mode with direction display enabled; the custom icon is used only if it was
            // set before this first call, otherwise null is passed.
            baiduMap.setMyLocationConfiguration(
                    new MyLocationConfiguration(
                            mode
                            , true
                            , locationMarkerIcon != null ? locationMarkerIcon.bitmapDescriptor : null));

            // Direction updates therefore begin only once location has been requested.
            initOrientationSensor();
        }
        // The options are rebuilt and applied on every call, before the client starts.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 8 * 1000 = 8000 ms.
        option.setScanSpan(8 * 1000);
        option.setIsNeedAddress(true); // 反地理编码
        locationClient.setLocOption(option);

        locationClient.start();
    }

    public void showLocationMarker(View locationView) {
        if (lastLocation == null) {
            // Before any fix the marker is parked at 0,0 and stays hidden until onReceiveLocation
            // reveals and moves it.
            locationMarker = addMarkerView(new MyLatLng(0, 0), locationView);
            locationMarker.setVisible(false);
        } else {
            locationMarker = addMarkerView(new MyLatLng(lastLocation.getLatitude()
                    , lastLocation.getLongitude()), locationView);
        }

        // addMarker returns null when the options end up with no icon.
        if (locationMarker != null) {
            locationMarker.marker.setZIndex(2); // icon 在图层中的位置 ：默认为0 大的放在上面
            Bundle notClickBundle = new Bundle();
            notClickBundle.putString(NO_CLICK_KEY, NO_CLICK_KEY);

            locationMarker.setExtraInfo(notClickBundle); // view 不响应点击事件
        }
    }

    public void setLocationMarker(IconHolder iconHolder) {
        // Takes effect only if set before the first startLocation, which reads it once.
        locationMarkerIcon = iconHolder;
    }

    public void setLocationMarkerResource(int icon) {
        locationMarkerIcon = new IconHolder(icon);
    }

    public void addLocationListener(AddressListener listener) {
        // Requires the list created by initialize; listeners are removed only by the clear in
        // onDestroy.
        locationListeners.add(listener);
    }

    /**
     * 生命周期
     */
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        // The orientation sensor exists only after startLocation, so it is restarted only in that
        // case.
        if (orientationSensor != null) {
            orientationSensor.start();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        // Stops sensor readings while paused; onResume starts them again.
        if (orientationSensor != null) {
            orientationSensor.stop();
        }
    }

    public void onDestroy() {
        if (locationClient != null) {
            // Location updates stop before the map view is destroyed.
            locationClient.stop();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }

        // After this the manager cannot be reused, because the listener list and the context are
        // gone.
        locationListeners.clear();
        locationListeners = null;

        context = null;
    }
}
