/*
 * Single callback that delivers the map's status, wrapped in a MapStatusHolder, after it changes.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.map.MapStatusHolder;

public interface MapStatusListener
{
	void onMapStatusChanged(MapStatusHolder holder);
}
