/*
 * Receives results from GeoCoderHelper: forward-geocoded coordinates, and reverse-geocoded points
 * with their address set.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.map.MyLatLng;

public interface GeoCodeListener
{
	void onGeocoded(MyLatLng latLng);
	
	void onReverseGeocoded(MyLatLng latLng);
}
