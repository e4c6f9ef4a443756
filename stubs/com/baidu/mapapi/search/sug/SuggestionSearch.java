// Stand-in for the Baidu Map SDK's SuggestionSearch (not served). Suggestions are the places that
// Android's android.location.Geocoder (Platform.geocoder(); a test sets its answers through
// Robolectric's shadow) finds for the keyword, those in the option's city first, each with its name,
// city, district and point (converted to bd09ll). The result reaches the listener later, on the main
// thread; an empty keyword or no place found gives RESULT_NOT_FOUND, a geocoder failure
// NETWORK_ERROR.
package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.standin.CoordTransform;
import com.baidu.standin.Platform;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private static final int MAX_SUGGESTIONS = 10;

    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null) {
            return false;
        }
        final String city = option.city;
        if (option.keyword == null || option.keyword.trim().isEmpty()) {
            Platform.post(() -> deliver(null));
            return true;
        }
        Platform.fromLocationName(option.keyword, MAX_SUGGESTIONS, addresses -> deliver(toSuggestions(addresses, city)));
        return true;
    }

    private void deliver(List<SuggestionResult.SuggestionInfo> suggestions) {
        SuggestionResult result = new SuggestionResult();
        if (suggestions == null) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        } else if (suggestions.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.suggestions = suggestions;
        }
        if (listener != null) {
            listener.onGetSuggestionResult(result);
        }
    }

    private static List<SuggestionResult.SuggestionInfo> toSuggestions(List<Address> addresses, String city) {
        if (addresses == null) {
            return null;
        }
        List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>();
        List<SuggestionResult.SuggestionInfo> others = new ArrayList<>();
        for (Address address : addresses) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = address.getFeatureName() != null ? address.getFeatureName() : Platform.addressText(address);
            info.city = address.getLocality();
            info.district = address.getSubLocality();
            if (address.hasLatitude() && address.hasLongitude()) {
                double[] bd = CoordTransform.wgs84ToBd09(address.getLatitude(), address.getLongitude());
                info.pt = new LatLng(bd[0], bd[1]);
            }
            boolean matchesCity = city != null && info.city != null
                    && (info.city.startsWith(city) || city.startsWith(info.city));
            (matchesCity ? inCity : others).add(info);
        }
        inCity.addAll(others);
        return inCity;
    }
}
