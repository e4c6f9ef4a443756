// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (not served): builds the map status
// changes the app asks for.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.target = target;
        return update;
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        MapStatusUpdate update = newLatLng(target);
        update.zoom = zoom;
        return update;
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.zoom = zoom;
        return update;
    }

    public static MapStatusUpdate zoomIn() {
        MapStatusUpdate update = new MapStatusUpdate();
        update.zoomBy = 1;
        return update;
    }

    public static MapStatusUpdate zoomOut() {
        MapStatusUpdate update = new MapStatusUpdate();
        update.zoomBy = -1;
        return update;
    }

    /** Fits the bounds into the map view. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.bounds = bounds;
        return update;
    }

    /** Fits the bounds into an area of the given size in pixels. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        MapStatusUpdate update = newLatLngBounds(bounds);
        update.width = width;
        update.height = height;
        return update;
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.target = status.target;
        update.zoom = status.zoom;
        return update;
    }
}
