// Stand-in for the Baidu Map SDK's GeoCodeResult (not served): the map point found for an address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    LatLng location;

    /** The point found (bd09ll); null when error is not NO_ERROR. */
    public LatLng getLocation() {
        return location;
    }
}
