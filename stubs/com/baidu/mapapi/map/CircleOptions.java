// Stand-in for the Baidu Map SDK's CircleOptions (not served): centre, radius (metres) and fill
// colour of a circle to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {

    private LatLng center;
    private int radius;
    private int fillColor = 0xff000000;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Circle circle = new Circle();
        circle.center = center;
        circle.radius = radius;
        circle.fillColor = fillColor;
        return circle;
    }
}
