/*
 * Callback receiving a coordinate together with the address text found for it.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.map.MyLatLng;

public interface AddressListener
{
	void onAddressFound(MyLatLng latLng, String address);
}
