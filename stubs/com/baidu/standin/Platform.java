// Helper of the Baidu SDK stand-ins (not an SDK class): the application context that the SDK would
// get from its initialisation, the main thread on which SDK callbacks arrive, and the platform
// android.location.Geocoder that answers the search stand-ins (a test sets its answers through
// Robolectric's shadow of geocoder()).
package com.baidu.standin;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public final class Platform {

    /** Receives the platform geocoder's answer on the main thread; null when it failed. */
    public interface AddressCallback {
        void onAddresses(List<Address> addresses);
    }

    private static Handler mainHandler;
    private static Context geocoderContext;
    private static Geocoder geocoder;

    private Platform() {
    }

    /** The running application, as the SDK's initialisation would have handed it in. */
    public static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public static synchronized Handler mainHandler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Runs the task later on the main thread, as the SDK delivers its results. */
    public static void post(Runnable task) {
        mainHandler().post(task);
    }

    /** The one platform geocoder of the running application. */
    public static synchronized Geocoder geocoder() {
        Context context = appContext();
        if (geocoder == null || geocoderContext != context) {
            geocoderContext = context;
            geocoder = new Geocoder(context);
        }
        return geocoder;
    }

    /** Reverse geocodes a WGS-84 point; the answer comes on the main thread. */
    public static void fromLocation(final double latitude, final double longitude, final int max,
                                    final AddressCallback callback) {
        final Geocoder coder = geocoder();
        if (Build.VERSION.SDK_INT >= 33) {
            coder.getFromLocation(latitude, longitude, max, listener(callback));
        } else {
            new Thread(() -> {
                List<Address> result;
                try {
                    result = coder.getFromLocation(latitude, longitude, max);
                } catch (IOException | IllegalArgumentException e) {
                    result = null;
                }
                deliver(callback, result);
            }).start();
        }
    }

    /** Geocodes a place name; the answer comes on the main thread. */
    public static void fromLocationName(final String name, final int max, final AddressCallback callback) {
        final Geocoder coder = geocoder();
        if (Build.VERSION.SDK_INT >= 33) {
            coder.getFromLocationName(name, max, listener(callback));
        } else {
            new Thread(() -> {
                List<Address> result;
                try {
                    result = coder.getFromLocationName(name, max);
                } catch (IOException | IllegalArgumentException e) {
                    result = null;
                }
                deliver(callback, result);
            }).start();
        }
    }

    private static Geocoder.GeocodeListener listener(final AddressCallback callback) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                deliver(callback, addresses);
            }

            @Override
            public void onError(String errorMessage) {
                deliver(callback, null);
            }
        };
    }

    private static void deliver(final AddressCallback callback, final List<Address> addresses) {
        post(() -> callback.onAddresses(addresses));
    }

    /** The address lines of a platform address joined, or its parts when it has no lines. */
    public static String addressText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            text.append(address.getAddressLine(i));
        }
        if (text.length() == 0) {
            String[] parts = {address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                    address.getThoroughfare(), address.getSubThoroughfare(), address.getFeatureName()};
            for (String part : parts) {
                if (part != null && text.indexOf(part) < 0) {
                    text.append(part);
                }
            }
        }
        return text.toString();
    }
}
