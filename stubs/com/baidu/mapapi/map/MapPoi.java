// Stand-in for the Baidu Map SDK's MapPoi (not served): a labelled place of the base map. The
// stand-in map has no base map, so no POI is ever tapped.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
