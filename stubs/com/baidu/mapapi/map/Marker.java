// Stand-in for the Baidu Map SDK's Marker (not served): an icon at a point of the map. The map
// view hit-tests taps against its icon (anchored at the point) to report marker clicks; nothing is
// drawn and no animation runs.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f;
    float anchorY = 1.0f;
    float rotate;
    float alpha = 1.0f;
    Animation animation;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
    }

    public void cancelAnimation() {
        animation = null;
    }

    /** Whether a tap at (x, y) falls on the icon; a small icon counts as at least minSize px. */
    boolean hit(Projection projection, float x, float y, float minSize) {
        if (!visible || position == null || icon == null) {
            return false;
        }
        Bitmap bitmap = icon.getBitmap();
        float width = Math.max(minSize, bitmap != null ? bitmap.getWidth() : 0);
        float height = Math.max(minSize, bitmap != null ? bitmap.getHeight() : 0);
        Point anchor = projection.toScreenLocation(position);
        float left = anchor.x - anchorX * width;
        float top = anchor.y - anchorY * height;
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }
}
