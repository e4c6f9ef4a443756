/*
 * Converts between MyLatLng and screen pixels through a Baidu Projection, which must be assigned
 * to the public field before either call.
 */
package com.fennovel.baidu.map;

import android.graphics.Point;

import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

public class ProjectionHelper
{
	public Projection projection;
	
	public Point toScreenPoint(MyLatLng latLng)
	{
		return projection.toScreenLocation(latLng.mLatLng);
	}
	
	public MyLatLng fromScreenPoint(Point screenPoint)
	{
		LatLng latLng = projection.fromScreenLocation(screenPoint);
		
		return new MyLatLng(latLng);
	}
}
