// Stand-in for the Baidu Map SDK's GeoCoder (not served). Geocoding is answered by Android's
// android.location.Geocoder (Platform.geocoder(); a test sets its answers through Robolectric's
// shadow), with map points converted between bd09ll and the platform's WGS-84. Results reach the
// listener later, on the main thread; no address found gives RESULT_NOT_FOUND, a geocoder failure
// NETWORK_ERROR.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.standin.CoordTransform;
import com.baidu.standin.Platform;

import java.util.List;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        double[] wgs = CoordTransform.bd09ToWgs84(point.latitude, point.longitude);
        Platform.fromLocation(wgs[0], wgs[1], 1, addresses -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            result.location = point;
            result.error = errorOf(addresses);
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                result.address = Platform.addressText(addresses.get(0));
            }
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean geocode(GeoCodeOption option) {
        if (option == null || option.address == null) {
            return false;
        }
        String query = option.city != null && !option.address.startsWith(option.city)
                ? option.city + option.address : option.address;
        Platform.fromLocationName(query, 1, addresses -> {
            GeoCodeResult result = new GeoCodeResult();
            result.error = errorOf(addresses);
            if (result.error == SearchResult.ERRORNO.NO_ERROR && !addresses.get(0).hasLatitude()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                Address address = addresses.get(0);
                double[] bd = CoordTransform.wgs84ToBd09(address.getLatitude(), address.getLongitude());
                result.location = new LatLng(bd[0], bd[1]);
            }
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    private static SearchResult.ERRORNO errorOf(List<Address> addresses) {
        if (addresses == null) {
            return SearchResult.ERRORNO.NETWORK_ERROR;
        }
        return addresses.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
    }
}
