/*
 * Wraps a Baidu LatLngBounds, taken either from a MapStatus's current bound or built by including
 * two corner points.
 */
package com.fennovel.baidu.map;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLngBounds;

public class BoundsHolder
{
	public LatLngBounds bounds;
	
	public BoundsHolder(MapStatus mapStatus)
	{
		bounds = mapStatus.bound;
	}
	
	public BoundsHolder(MyLatLng southwest, MyLatLng northeast)
	{
		bounds = new LatLngBounds.Builder().include(southwest.mLatLng).include(northeast.mLatLng).build();
	}
}
