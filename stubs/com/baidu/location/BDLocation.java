// Stand-in for the Baidu Location SDK's BDLocation (not served): one fix, built by the
// LocationClient stand-in from the platform's location, in the coordinate type the option asked for.
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    float speed;
    float direction;
    double altitude;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    /** Bearing in degrees. */
    public float getDirection() {
        return direction;
    }

    public double getAltitude() {
        return altitude;
    }

    /** The address, when the option asked for one and the geocoder found it; else null. */
    public String getAddrStr() {
        return addrStr;
    }
}
