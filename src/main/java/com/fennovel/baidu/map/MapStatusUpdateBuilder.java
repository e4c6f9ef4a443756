/*
 * Produces Baidu MapStatusUpdate objects that move, zoom or fit the map camera. Each method
 * overwrites the single mapStatusUpdate field instead of combining with it, so in a chain only the
 * last call counts. For example, center(p).zoomTo(15f) leaves just the zoom update.
 */
package com.fennovel.baidu.map;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

public class MapStatusUpdateBuilder
{
	public MapStatusUpdate mapStatusUpdate;
	
	public MapStatusUpdateBuilder center(MyLatLng center)
	{
		mapStatusUpdate = MapStatusUpdateFactory.newLatLng(center.mLatLng);
		
		return this;
	}
	
	public MapStatusUpdateBuilder zoomTo(float level)
	{
		mapStatusUpdate = MapStatusUpdateFactory.zoomTo(level);
		
		return this;
	}
	
	/**
	 * Use this when position and zoom must change together, because chaining center and zoomTo
	 * would keep only the zoom.
	 */
	public MapStatusUpdateBuilder centerAndZoom(MyLatLng center, float levelPlus)
	{
		mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(center.mLatLng, levelPlus);
		
		return this;
	}
	
	public MapStatusUpdateBuilder zoomOut()
	{
		mapStatusUpdate = MapStatusUpdateFactory.zoomOut();
		
		return this;
	}
	
	public MapStatusUpdateBuilder zoomIn()
	{
		mapStatusUpdate = MapStatusUpdateFactory.zoomIn();
		
		return this;
	}
	
	public MapStatusUpdateBuilder bounds(BoundsHolder boundsHolder)
	{
		mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(boundsHolder.bounds);
		
		return this;
	}
}
