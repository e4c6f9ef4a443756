/*
 * Bridges the Baidu GeoCoder to a GeoCodeListener. The constructor creates one GeoCoder and
 * registers this object as its result listener. geocode and reverseGeocode only submit requests,
 * and the answers come back through the two onGet callbacks. Those callbacks wrap the coordinate
 * in MyLatLng and forward it. The listener can be set or swapped at any time before results
 * arrive.
 */
package com.fennovel.baidu.map;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fennovel.baidu.listener.GeoCodeListener;

public class GeoCoderHelper implements OnGetGeoCoderResultListener
{
	private GeoCoder geoCoder;
	
	private GeoCodeListener listener;

	public GeoCoderHelper()
	{
		if (geoCoder == null)
		{
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(this);
		}
	}
	
	public void setListener(GeoCodeListener listener)
	{
		this.listener = listener;
	}
	
	public void reverseGeocode(MyLatLng latLng)
	{
		ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption();
		geoCodeOption.location(latLng.mLatLng);
		
		geoCoder.reverseGeoCode(geoCodeOption);
	}
	
	public void geocode(String city, String address)
	{
		GeoCodeOption geoCodeOption = new GeoCodeOption();
		geoCodeOption.city(city).address(address);
		geoCoder.geocode(geoCodeOption);
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
	{
		// A result is dropped silently when no listener is set or the lookup found no location, so
		// a failed request never reaches the caller.
		if (null == listener || null == geoCodeResult || null == geoCodeResult.getLocation())
		{
			return;
		}
		
		MyLatLng latLng = new MyLatLng(geoCodeResult.getLocation());
		listener.onGeocoded(latLng);
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult)
	{
		if (null == listener || null == reverseGeoCodeResult || null == reverseGeoCodeResult.getLocation())
		{
			return;
		}
		
		MyLatLng latLng = new MyLatLng(reverseGeoCodeResult.getLocation());
		// Only the reverse path copies the address text onto the point; forward-geocoded points
		// leave address null.
		latLng.address = reverseGeoCodeResult.getAddress();
		listener.onReverseGeocoded(latLng);
	}
}
