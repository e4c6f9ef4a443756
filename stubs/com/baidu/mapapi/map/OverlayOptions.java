// Stand-in for the Baidu Map SDK's OverlayOptions (not served): the description of an overlay to
// add; BaiduMap.addOverlay makes the overlay from it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
