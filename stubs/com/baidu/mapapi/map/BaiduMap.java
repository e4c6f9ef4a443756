// Stand-in for the Baidu Map SDK's BaiduMap (not served). It keeps what the app puts on the map
// (overlays in the order added, the info window, the location layer's data) so it can be read back,
// and the map status (centre and zoom, clamped to 4..21). Status changes apply at once and are
// reported to the registered listeners on the main thread, only when centre or zoom really changed.
// Taps and drags on the TextureMapView come here: a drag pans the map (when scrolling is enabled), a
// tap on a marker's icon is a marker click, any other tap a map click, two quick taps a double click.
// The loaded callback fires once the view has been laid out. Nothing is drawn.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;
import com.baidu.standin.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MAX_ZOOM = 21f;
    private static final float MIN_ZOOM = 4f;
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapDrawFrameCallback {
        void onMapDrawFrame(GL10 gl, MapStatus status);

        void onMapDrawFrame(MapStatus status);
    }

    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean loaded;
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private boolean locationLayerOnTop;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener clickListener;
    private OnMapDoubleClickListener doubleClickListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapDrawFrameCallback drawFrameCallback;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private long lastTapTime;
    private float lastTapX;
    private float lastTapY;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, view.getWidth(), view.getHeight());
    }

    /** Null until the map view has a size. */
    public Projection getProjection() {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        apply(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            if (option != null) {
                added.add(addOverlay(option));
            }
        }
        return added;
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            removeOverlay(overlay);
        }
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.showInfoWindowView(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.hideInfoWindowView(infoWindow);
            infoWindow = null;
        }
    }

    /** The info window on show, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    /** The device position last given to the location layer, or null. */
    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void changeLocationLayerOrder(boolean onTop) {
        locationLayerOnTop = onTop;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            Platform.post(callback::onMapLoaded);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapDrawFrameCallback(OnMapDrawFrameCallback callback) {
        drawFrameCallback = callback;
    }

    /** Called by the view after each layout; the first one with a size makes the map loaded. */
    void onViewLaidOut() {
        if (!loaded && view.getWidth() > 0 && view.getHeight() > 0) {
            loaded = true;
            if (loadedCallback != null) {
                final OnMapLoadedCallback callback = loadedCallback;
                Platform.post(callback::onMapLoaded);
            }
        }
    }

    private void apply(MapStatusUpdate update) {
        LatLng newTarget = update.target != null ? update.target : target;
        float newZoom = !Float.isNaN(update.zoom) ? update.zoom : zoom;
        newZoom += update.zoomBy;
        if (update.bounds != null && update.bounds.northeast != null) {
            int width = update.width > 0 ? update.width : view.getWidth();
            int height = update.height > 0 ? update.height : view.getHeight();
            newTarget = new LatLng((update.bounds.northeast.latitude + update.bounds.southwest.latitude) / 2,
                    (update.bounds.northeast.longitude + update.bounds.southwest.longitude) / 2);
            if (width > 0 && height > 0) {
                newZoom = fitZoom(update.bounds.northeast, update.bounds.southwest, width, height);
            }
        }
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        if (newTarget.equals(target) && newZoom == zoom) {
            return;
        }
        MapStatus before = getMapStatus();
        target = newTarget;
        zoom = newZoom;
        view.placeInfoWindow();
        MapStatus after = getMapStatus();
        notifyStart(before, REASON_DEVELOPER_ANIMATION);
        notifyChange(after);
        notifyFinish(after);
    }

    private static float fitZoom(LatLng northeast, LatLng southwest, int width, int height) {
        double spanX = Projection.x(northeast.longitude, 256) - Projection.x(southwest.longitude, 256);
        double spanY = Projection.y(southwest.latitude, 256) - Projection.y(northeast.latitude, 256);
        if (spanX <= 0 && spanY <= 0) {
            return MAX_ZOOM;
        }
        double scale = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE,
                spanY > 0 ? height / spanY : Double.MAX_VALUE);
        return (float) (Math.log(scale) / Math.log(2));
    }

    private void notifyStart(final MapStatus status, final int reason) {
        Platform.post(() -> {
            if (statusChangeListener != null) {
                statusChangeListener.onMapStatusChangeStart(status);
                statusChangeListener.onMapStatusChangeStart(status, reason);
            }
        });
    }

    private void notifyChange(final MapStatus status) {
        Platform.post(() -> {
            if (statusChangeListener != null) {
                statusChangeListener.onMapStatusChange(status);
            }
            if (drawFrameCallback != null) {
                drawFrameCallback.onMapDrawFrame(status);
            }
        });
    }

    private void notifyFinish(final MapStatus status) {
        Platform.post(() -> {
            if (statusChangeListener != null) {
                statusChangeListener.onMapStatusChangeFinish(status);
            }
        });
    }

    /** Touch events of the map view. */
    boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && uiSettings.scrollGesturesEnabled) {
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                        notifyStart(getMapStatus(), REASON_GESTURE);
                    }
                    if (dragging) {
                        pan(lastX - event.getX(), lastY - event.getY());
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    notifyFinish(getMapStatus());
                } else if (Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
                    tap(event.getX(), event.getY(), event.getEventTime(), touchSlop);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    notifyFinish(getMapStatus());
                }
                return true;
            default:
                return true;
        }
    }

    private void pan(float dx, float dy) {
        Projection projection = getProjection();
        if (projection == null) {
            return;
        }
        target = projection.fromScreenLocation(new Point(Math.round(view.getWidth() / 2f + dx),
                Math.round(view.getHeight() / 2f + dy)));
        view.placeInfoWindow();
        notifyChange(getMapStatus());
    }

    private void tap(float x, float y, long time, int touchSlop) {
        boolean doubleTap = time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()
                && Math.hypot(x - lastTapX, y - lastTapY) <= touchSlop * 4;
        lastTapTime = doubleTap ? 0 : time;
        lastTapX = x;
        lastTapY = y;
        Projection projection = getProjection();
        LatLng point = projection != null ? projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))) : target;
        if (doubleTap) {
            if (doubleClickListener != null) {
                doubleClickListener.onMapDoubleClick(point);
            }
            return;
        }
        if (projection != null) {
            float minSize = 24 * view.getResources().getDisplayMetrics().density;
            Marker hit = null;
            for (Overlay overlay : overlays) {
                if (overlay instanceof Marker && ((Marker) overlay).hit(projection, x, y, minSize)
                        && (hit == null || overlay.zIndex >= hit.zIndex)) {
                    hit = (Marker) overlay;
                }
            }
            if (hit != null) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(hit);
                }
                return;
            }
        }
        if (clickListener != null) {
            clickListener.onMapClick(point);
        }
    }

    /** Where the info window's view goes: centred above its point, moved by its y offset. */
    Point infoWindowAnchor(InfoWindow window) {
        Projection projection = getProjection();
        return projection == null ? null : projection.toScreenLocation(window.position);
    }
}
