// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (not served): the address found for a map
// point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    LatLng location;
    String address;

    /** The point that was looked up. */
    public LatLng getLocation() {
        return location;
    }

    /** The address; null when error is not NO_ERROR. */
    public String getAddress() {
        return address;
    }
}
