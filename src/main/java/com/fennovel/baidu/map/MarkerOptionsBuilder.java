/*
 * Fluent wrapper over Baidu MarkerOptions. Each setter mutates the shared options object and
 * returns this, and the finished options are read from the public field.
 */
package com.fennovel.baidu.map;

import com.baidu.mapapi.map.MarkerOptions;

public class MarkerOptionsBuilder
{
	public MarkerOptions options;
	
	public MarkerOptionsBuilder()
	{
		options = new MarkerOptions();
	}
	
	/**
	 * Stores the given options by reference, so later builder calls also change the caller's
	 * object.
	 */
	public MarkerOptionsBuilder(MarkerOptions options)
	{
		this.options = options;
	}
	
	public MarkerOptionsBuilder position(MyLatLng latLng)
	{
		options.position(latLng.mLatLng);
		
		return this;
	}
	
	public MarkerOptionsBuilder anchor(float anchorX, float anchorY)
	{
		options.anchor(anchorX, anchorY);
		
		return this;
	}
	
	public MarkerOptionsBuilder visible(boolean visible)
	{
		options.visible(visible);
		
		return this;
	}
	
	public MyLatLng getPosition()
	{
		return new MyLatLng(options.getPosition());
	}
	
	public MarkerOptionsBuilder icon(IconHolder iconHolder)
	{
		// A null holder or descriptor returns early, leaving any previously set icon untouched
		// instead of failing.
		if (null == iconHolder || null == iconHolder.bitmapDescriptor)
		{
			return this;
		}
		
		options.icon(iconHolder.bitmapDescriptor);
		
		return this;
	}
}
