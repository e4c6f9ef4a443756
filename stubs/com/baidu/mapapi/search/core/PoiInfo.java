// Stand-in for the Baidu Map SDK's PoiInfo (not served): one place of a POI search result (only the
// type is used; the app starts no POI search).
package com.baidu.mapapi.search.core;

public class PoiInfo {
}
