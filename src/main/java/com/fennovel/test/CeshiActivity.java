/*
 * Manual test screen for a geocoding helper. One button reverse-geocodes a fixed latitude and
 * longitude, and the other geocodes a fixed city and place name. This activity is registered as
 * the listener for both kinds of result.
 */
package com.fennovel.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.fennovel.baidu.R;
import com.fennovel.baidu.map.GeoCoderHelper;
import com.fennovel.baidu.map.MyLatLng;
import com.fennovel.baidu.listener.GeoCodeListener;

public class CeshiActivity extends AppCompatActivity implements GeoCodeListener {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi_baidu);
        // One helper instance serves both buttons, since both lambdas capture it.
        GeoCoderHelper coderHelper = new GeoCoderHelper();
        coderHelper.setListener(this);
        findViewById(R.id.btn1).setOnClickListener(v -> {
            coderHelper.reverseGeocode(new MyLatLng(22.587554, 113.925836));
        });
        findViewById(R.id.btn2).setOnClickListener(v -> {
            coderHelper.geocode("深圳", "兴东地铁站");
        });
    }

    @Override
    public void onReverseGeocoded(MyLatLng location) {

    }

    @Override
    public void onGeocoded(MyLatLng location) {

    }
}
