/*
 * Thin wrapper over a Baidu Marker that also keeps a cached position. The marker field must be
 * assigned before any method is used. Most methods forward directly to it, while setPosition and
 * setCachedPosition update the cache even when the marker on the map does not move.
 */
package com.fennovel.baidu.map;

import android.os.Bundle;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;

public class MarkerWrapper
{
	public              MyLatLng position;

	public Marker marker;
	
	public void remove()
	{
		marker.remove();
	}
	
	public void setIcon(IconHolder iconHolder)
	{
		if (null == iconHolder.bitmapDescriptor)
		{
			return;
		}
		
		marker.setIcon(iconHolder.bitmapDescriptor);
	}
	
	public void setPosition(MyLatLng latLng)
	{
		// Only move the marker once its icon bitmap is available
		if (null != marker.getIcon() && null != marker.getIcon().getBitmap())
		{
			marker.setPosition(latLng.mLatLng);
		}
		
		// The cache is updated even when the move above was skipped, so position can differ from
		// where the marker is drawn.
		this.position = latLng;
	}
	
	public void setCachedPosition(MyLatLng latLng)
	{
		this.position = latLng;
	}
	
	public boolean isVisible()
	{
		return marker.isVisible();
	}
	
	public void setVisible(boolean visible)
	{
		marker.setVisible(visible);
	}
	
	public void setRotation(int rotation)
	{
		// The rotation is inverted before it is applied, so 90 becomes 270. The anchor is centred
		// so the icon turns about its middle.
		marker.setRotate(360 - rotation);
		marker.setAnchor(0.5f, 0.5f);
	}
	
	public void setExtraInfo(Bundle bundle)
	{
		marker.setExtraInfo(bundle);
	}
	
	public Bundle getExtraInfo()
	{
		return marker.getExtraInfo();
	}
	
	public void setAlpha(float alpha)
	{
		marker.setAlpha(alpha);
	}
	
	public void bringToFront()
	{
		// Z-index tiers used by this class: 10000 for top, 9999 just below it, 1 for low and 0 for
		// the default.
		marker.setZIndex(10000);
	}
	
	public void bringBelowTop()
	{
		marker.setZIndex(9999);
	}
	
	public void resetZIndex()
	{
		marker.setZIndex(0);
	}
	
	public void setLowZIndex()
	{
		marker.setZIndex(1);
	}
	
	public void cancelAnimation()
	{
		marker.cancelAnimation();
	}
	
	public void playAnimation(Animation animation)
	{
		marker.setAnimation(animation);
		marker.startAnimation();
	}
}
