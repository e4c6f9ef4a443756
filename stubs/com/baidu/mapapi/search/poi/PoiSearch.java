// Stand-in for the Baidu Map SDK's PoiSearch (not served): holds the listener the app registers; the
// app starts no POI search, so none is answered.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
