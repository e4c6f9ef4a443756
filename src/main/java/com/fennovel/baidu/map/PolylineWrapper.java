/*
 * Wraps an on-map Baidu Polyline so callers can update its points or visibility, or remove it,
 * using MyLatLng values.
 */
package com.fennovel.baidu.map;

import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineWrapper
{
	public Polyline polyline;
	
	/**
	 * Leaves polyline null; it must be assigned before any other method is called.
	 */
	public PolylineWrapper()
	{
	}
	
	public PolylineWrapper(Polyline polyline)
	{
		this.polyline = polyline;
	}
	
	public Polyline getPolyline()
	{
		return polyline;
	}
	
	public void remove()
	{
		polyline.remove();
	}
	
	public void setPoints(List<MyLatLng> latLngs)
	{
		// Unwraps each MyLatLng to its LatLng in order before the points are passed to the
		// polyline.
		List<LatLng> latLngList = new ArrayList<LatLng>();
		
		for (MyLatLng latLng : latLngs)
		{
			latLngList.add(latLng.mLatLng);
		}
		
		polyline.setPoints(latLngList);
	}
	
	public boolean isVisible()
	{
		return polyline.isVisible();
	}
	
	public void setVisible(boolean visible)
	{
		polyline.setVisible(visible);
	}
}
