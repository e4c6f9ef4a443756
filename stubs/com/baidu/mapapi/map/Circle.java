// Stand-in for the Baidu Map SDK's Circle (not served): a filled circle of a radius in metres
// around a point; centre, radius and fill colour can be read back.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {

    LatLng center;
    int radius;
    int fillColor;

    Circle() {
    }

    public LatLng getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }
}
