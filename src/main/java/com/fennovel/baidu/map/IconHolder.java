/*
 * Wraps a Baidu BitmapDescriptor built from a resource id, a Bitmap or a rendered View, for use by
 * MarkerOptionsBuilder and MarkerWrapper; recycle releases the wrapped descriptor.
 */
package com.fennovel.baidu.map;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

public class IconHolder
{
	public BitmapDescriptor bitmapDescriptor;
	
	public IconHolder(int resourceId)
	{
		bitmapDescriptor = BitmapDescriptorFactory.fromResource(resourceId);
	}
	
	public IconHolder(Bitmap bitmap)
	{
		bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
	}
	
	public IconHolder(View view)
	{
		bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
	}
	
	public void recycle()
	{
		bitmapDescriptor.recycle();
	}
}
