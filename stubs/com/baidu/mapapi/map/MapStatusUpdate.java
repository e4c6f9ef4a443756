// Stand-in for the Baidu Map SDK's MapStatusUpdate (not served): a requested change of the map's
// centre and/or zoom, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    LatLng target;
    float zoom = Float.NaN;
    float zoomBy;
    LatLngBounds bounds;
    int width;
    int height;

    MapStatusUpdate() {
    }
}
