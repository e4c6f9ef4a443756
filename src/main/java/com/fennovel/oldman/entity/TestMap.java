/*
 * Holds longitude, latitude, a coordinate type string, radius, direction, height and speed.
 */
package com.fennovel.oldman.entity;

public class TestMap {

    public double longitude;
    public String coord_type_input;
    public double latitude;
    public float radius;
    public float direction;
    public double height;
    public float speed;

}
