// Stand-in for the Baidu Map SDK's CoordinateConverter (not served): converts a point from the
// given source system (GPS = WGS-84) into the map's BD-09 coordinates with the published formulas.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.standin.CoordTransform;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /** The converted point, or null while the source type or the point is missing. */
    public LatLng convert() {
        if (from == null || coord == null) {
            return null;
        }
        double[] bd = CoordTransform.wgs84ToBd09(coord.latitude, coord.longitude);
        return new LatLng(bd[0], bd[1]);
    }
}
