/*
 * Fluent wrapper that builds Baidu PolylineOptions from MyLatLng points, colour, width and
 * textures. Each call mutates the shared options, which getOptions returns.
 */
package com.fennovel.baidu.map;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineBuilder
{
	public PolylineOptions options;
	
	public PolylineBuilder()
	{
		options = new PolylineOptions();
	}
	
	public PolylineBuilder width2(float width)
	{
		// The cast truncates toward zero, so 3.7 becomes a width of 3.
		options.width((int) width);
		
		return this;
	}
	
	public PolylineBuilder color(int color)
	{
		options.color(color);
		
		return this;
	}
	
	public PolylineBuilder points(List<MyLatLng> latLngs)
	{
		// Copies each point's mLatLng into a fresh list that is handed to the options.
		List<LatLng> latLngList = new ArrayList<LatLng>();
		
		for (MyLatLng latLng : latLngs)
		{
			latLngList.add(latLng.mLatLng);
		}
		
		options.points(latLngList);
		
		return this;
	}
	
	public PolylineBuilder points(MyLatLng... latLngs)
	{
		points(Arrays.asList(latLngs));
		
		return this;
	}
	
	public PolylineBuilder customTexture2(BitmapDescriptor bitmap)
	{
		// Both texture methods force dotted-line mode and a width of 8, overriding an earlier
		// width2; call width2 afterwards to change the width.
		options.dottedLine(true)
				.width(8)
				.customTexture(bitmap);
		
		return this;
	}
	
	public PolylineBuilder customTextures(List<BitmapDescriptor> bitmaps, List<Integer> textureIndex)
	{
		options.dottedLine(true)
				.width(8)
				.customTextureList(bitmaps)
				.textureIndex(textureIndex);
		
		return this;
	}
	
	public PolylineOptions getOptions()
	{
		return options;
	}
}
