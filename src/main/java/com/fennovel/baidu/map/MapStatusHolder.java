/*
 * Plain carrier that passes a Baidu MapStatus to the status listener interfaces.
 */
package com.fennovel.baidu.map;

import com.baidu.mapapi.map.MapStatus;

public class MapStatusHolder
{
	public MapStatus mapStatus;
}
