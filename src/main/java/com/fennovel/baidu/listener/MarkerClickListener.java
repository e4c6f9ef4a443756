/*
 * Marker click callback that receives the wrapper for the clicked marker and returns a boolean.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.map.MarkerWrapper;

public interface MarkerClickListener
{
	boolean onMarkerClick(MarkerWrapper markerWrapper);
}
