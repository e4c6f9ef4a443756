// Stand-in for the Baidu Map SDK's TextureMapView (not served): a real view (so layouts inflate it)
// that shows a plain background instead of map tiles, owns one BaiduMap, passes its touches to it and
// holds the map's info window view as a child placed above the window's point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private static final int BACKGROUND = 0xffeae6dc;

    private final BaiduMap map;
    private InfoWindow infoWindow;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private LogoPosition logoPosition;
    private boolean resumed;
    private boolean destroyed;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND);
        setClickable(true);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
        map.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
        map.onViewLaidOut();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || destroyed) {
            return super.onTouchEvent(event);
        }
        return map.onTouchEvent(event);
    }

    void showInfoWindowView(InfoWindow window) {
        infoWindow = window;
        View child = window.view;
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        addView(child, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        placeInfoWindow();
    }

    void hideInfoWindowView(InfoWindow window) {
        removeView(window.view);
        if (infoWindow == window) {
            infoWindow = null;
        }
    }

    void placeInfoWindow() {
        if (infoWindow == null) {
            return;
        }
        Point anchor = map.infoWindowAnchor(infoWindow);
        if (anchor == null) {
            return;
        }
        View child = infoWindow.view;
        child.setTranslationX(anchor.x - child.getMeasuredWidth() / 2f);
        child.setTranslationY(anchor.y - child.getMeasuredHeight() + infoWindow.yOffset);
    }
}
