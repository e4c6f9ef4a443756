// Stand-in for the Baidu Map SDK's MapStatus (not served): a snapshot of the map's centre and zoom,
// with the screen point of the centre and the visible bounds worked out from the view's size.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final Point targetScreen;
    public final LatLngBounds bound;

    /** A status as the map shows it in a view of the given size. */
    MapStatus(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = new Point(width / 2, height / 2);
        Projection projection = new Projection(target, zoom, width, height);
        this.bound = new LatLngBounds.Builder()
                .include(projection.fromScreenLocation(new Point(width, 0)))
                .include(projection.fromScreenLocation(new Point(0, height)))
                .build();
    }

    /** A requested status: unset parts (null target, NaN zoom) keep the map's current values. */
    private MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = null;
        this.bound = null;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
