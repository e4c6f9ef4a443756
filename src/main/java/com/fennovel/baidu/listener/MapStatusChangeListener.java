/*
 * Callbacks for the start, ongoing and finish phases of a map status change, each given a
 * MapStatusHolder.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.map.MapStatusHolder;

public interface MapStatusChangeListener
{
	void onMapStatusChangeStart(MapStatusHolder holder);
	
	void onMapStatusChange(MapStatusHolder holder);
	
	void onMapStatusChangeFinish(MapStatusHolder holder);
}
