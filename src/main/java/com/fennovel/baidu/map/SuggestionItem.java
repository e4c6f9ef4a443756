/*
 * Plain data record for one search suggestion, delivered in lists through TrackListener.
 */
package com.fennovel.baidu.map;

public class SuggestionItem
{
	public MyLatLng location;
	public String   address;
	public String   remark;
	public String   description;
	public String   name;
}
