// Stand-in for the Baidu Location SDK's LocationClient (not served). The device's position comes
// from Android's LocationManager (the newest last-known fix of the enabled providers; GPS only when
// the option opens it), so a run or test sets it through the platform (Robolectric's shadow location
// manager). Fixes are converted to the option's coordinate type and, when the option asks for an
// address, reverse geocoded through the platform Geocoder; they reach the registered listeners on
// the main thread after start(), then every scan span until stop(). No fix, no callback.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.standin.CoordTransform;
import com.baidu.standin.Platform;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final int MIN_SCAN_SPAN = 1000;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable scan = this::scan;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        started = true;
        Platform.mainHandler().removeCallbacks(scan);
        Platform.post(scan);
    }

    public void stop() {
        started = false;
        Platform.mainHandler().removeCallbacks(scan);
    }

    private void scan() {
        if (!started) {
            return;
        }
        final LocationClientOption scanOption = option;
        if (scanOption.scanSpan >= MIN_SCAN_SPAN) {
            Platform.mainHandler().postDelayed(scan, scanOption.scanSpan);
        } else {
            started = false;
        }
        Location fix = lastKnownFix(scanOption);
        if (fix == null) {
            return;
        }
        final BDLocation location = toBDLocation(fix, scanOption.coorType);
        if (scanOption.needAddress) {
            Platform.fromLocation(fix.getLatitude(), fix.getLongitude(), 1, addresses -> {
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.addrStr = Platform.addressText(address);
                }
                deliver(location);
            });
        } else {
            deliver(location);
        }
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private Location lastKnownFix(LocationClientOption scanOption) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.GPS_PROVIDER.equals(provider) && !scanOption.openGps) {
                    continue;
                }
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime()
                        || (fix.getTime() == best.getTime() && fix.getAccuracy() < best.getAccuracy()))) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private static BDLocation toBDLocation(Location fix, String coorType) {
        double[] point;
        if ("bd09ll".equalsIgnoreCase(coorType)) {
            point = CoordTransform.wgs84ToBd09(fix.getLatitude(), fix.getLongitude());
        } else if ("wgs84".equalsIgnoreCase(coorType)) {
            point = new double[]{fix.getLatitude(), fix.getLongitude()};
        } else {
            point = CoordTransform.wgs84ToGcj02(fix.getLatitude(), fix.getLongitude());
        }
        BDLocation location = new BDLocation();
        location.latitude = point[0];
        location.longitude = point[1];
        location.radius = fix.getAccuracy();
        location.speed = fix.getSpeed() * 3.6f;
        location.direction = fix.getBearing();
        location.altitude = fix.getAltitude();
        return location;
    }
}
