/*
 * Generates points spaced a fixed distance apart along the straight line from one coordinate
 * toward another, treating latitude as y and longitude as x. The overloads default the spacing to
 * 0.00001 degrees and the track index to -1, which leaves the index unset; every point carries the
 * given angle.
 */
package com.fennovel.oldman.utils;

import com.baidu.mapapi.model.LatLng;
import com.fennovel.baidu.map.MyLatLng;

import java.util.ArrayList;
import java.util.List;

public class LatLngLine {

    public static List<MyLatLng> interpolatePoints(MyLatLng p1, MyLatLng p2, int angle) {
        return interpolatePoints(p1, p2, -1, angle);
    }

    public static List<MyLatLng> interpolatePoints(MyLatLng p1, MyLatLng p2, final int trackIndex, int angle) {
        return interpolatePoints(p1, p2, 0.00001, trackIndex, angle);
    }

    public static ArrayList<MyLatLng> interpolatePoints(MyLatLng myLatLng1, MyLatLng myLatLng2, double step, final int trackIndex, int angle) {
        LatLng latLng1 = myLatLng1.mLatLng;
        LatLng latLng2 = myLatLng2.mLatLng;
        ArrayList<MyLatLng> points = new ArrayList<MyLatLng>();
        final double slope = slope(latLng1, latLng2);
        // True when the start value is the larger one; the step is then positive and subtracted,
        // and otherwise it is negated, so the walk always heads toward the second point.
        final boolean latIsIncrease = latLng1.latitude > latLng2.latitude;
        final boolean lngIsIncrease = latLng1.longitude > latLng2.longitude;

        // 结合 算法 计算两点之间的 y 轴 截距
        final double intercept = intercept(slope, latLng1);
        final double lngStep = lngIsIncrease ? stepX(slope, step) : -1.0 * stepX(slope, step);
        final double latStep = latIsIncrease ? stepY(slope, step) : -1.0 * stepY(slope, step);
        double lat = latLng1.latitude;
        double lng = latLng1.longitude;

        // Runs while each coordinate is still on the start side of the end point; an equal pair
        // compares false on both sides, so that test holds and the other one ends the loop. In the
        // sloped branch lng never changes, so latitude alone stops it.
        while (lat > latLng2.latitude == latIsIncrease && lng > latLng2.longitude == lngIsIncrease) {
            final LatLng latLng;
            if (slope == Double.MAX_VALUE) {
                // 表示 经度不变，只改变 latitude
                latLng = new LatLng(lat, lng);
                lat -= latStep;
            } else if (slope == 0.0) {
                lng -= lngStep;
                latLng = new LatLng(lat, lng);
            } else {
                // Longitude comes from the line equation lat = slope * lng + intercept instead of
                // being stepped.
                latLng = new LatLng(lat, (lat - intercept) / slope);
                lat -= latStep;
            }
            if (latLng.latitude != 0 || latLng.longitude != 0) {

                MyLatLng myPoint = new MyLatLng(latLng);
                myPoint.angle = angle;
                if (trackIndex != -1) {
                    myPoint.setTrackIndex(trackIndex);
                }
                points.add(myPoint);
            }
        }
        return points;

    }

    /**
     * Splits the spacing so that stepX^2 + stepY^2 = step^2; with slope 1 and step 0.00001, each
     * part is about 0.00000707.
     */
    private static double stepX(double slope, double step) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return step;
        }
        // 根据直线方程  y=kx 推导出来的结果
        double k = step * 1.0 / slope;
        double h = Math.sqrt((1.0 / (slope * slope)) + 1);
        return Math.abs(k / h);
    }

    private static double stepY(double slope, double step) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return step;
        }

        return Math.abs(slope * step / Math.sqrt(slope * slope + 1.0));
    }

    private static double intercept(double slope, LatLng latLng) {
        return latLng.latitude - slope * latLng.longitude;
    }

    private static double slope(LatLng from, LatLng to) {
        if (to.longitude == from.longitude) {
            return Double.MAX_VALUE;
        }
        return (to.latitude - from.latitude) / (to.longitude - from.longitude);
    }
}
