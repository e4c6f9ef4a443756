// Stand-in for the Baidu Map SDK's PoiIndoorResult (not served): only the type is used (the app starts no POI
// detail or indoor search).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
