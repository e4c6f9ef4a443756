/*
 * A bottom sheet that offers driving routes to a destination in whichever supported map apps
 * appear in the package names the caller passes. The caller also supplies the destination
 * coordinates and name. onCreate shows one row per recognised package. Each row starts its app
 * through an Intent whose route URI is built from the coordinates and the escaped name. Cancel
 * just dismisses.
 */
package com.fennovel.oldman.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.navisdk.util.jar.JarUtils;
import com.fennovel.baidu.map.MyLatLng;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;

import java.util.List;

public class MapNavigationDialog extends Dialog implements View.OnClickListener {
    private TextView baiduView;
    private TextView gaodeView;
    private TextView tengxunView;
    private View baiduLine;
    private View gaodeLine;
    private Context context;
    private List<String> packageNames;
    private MyLatLng location;
    private String destName;

    public MapNavigationDialog(@NonNull Context context) {
        super(context, R.style.dialogTransparent);
        this.context = context;
    }

    public MapNavigationDialog(@NonNull Context context, List<String> packageNames, MyLatLng location, String destName) {
        super(context);
        this.context = context;
        this.packageNames = packageNames;
        this.location = location;
        this.destName = destName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_navigation);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Multiplying by 1 keeps the full screen width, so the sheet spans the screen from edge to
        // edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 1; // 宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        baiduView = (TextView) findViewById(R.id.baidu);
        tengxunView = (TextView) findViewById(R.id.tengxun);
        gaodeView = (TextView) findViewById(R.id.gaode);
        baiduLine = findViewById(R.id.baidu_line);
        gaodeLine = findViewById(R.id.gaode_line);
        TextView cancelview = (TextView) findViewById(R.id.tv_pw_cancel);

        // Matching uses contains, so any name that includes one of the checked packages counts. A
        // name matching none is ignored, and a duplicate only repeats the same visibility change.
        for (int i = 0; i < packageNames.size(); i++) {
            if (packageNames.get(i).contains("com.autonavi.minimap")) {
                gaodeView.setVisibility(View.VISIBLE);
                gaodeLine.setVisibility(View.VISIBLE);
            } else if (packageNames.get(i).contains("com.baidu.BaiduMap")) {
                baiduView.setVisibility(View.VISIBLE);
                baiduLine.setVisibility(View.VISIBLE);
            } else if (packageNames.get(i).contains("com.tencent.map")) {
                tengxunView.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached to all three rows whether or not they were made visible.
        baiduView.setOnClickListener(this::openBaiduMap);
        gaodeView.setOnClickListener(this::openGaodeMap);
        tengxunView.setOnClickListener(this::openTencentMap);
        cancelview.setOnClickListener(this);
    }

    private void openBaiduMap(View view) {
        // Any exception from building or starting the Intent, for example
        // ActivityNotFoundException when nothing handles it, is caught and shown as a toast.
        try {
            Intent intent = new Intent();
            // The destination joins latitude and longitude with a comma, then adds a name part,
            // and src carries the package name returned by JarUtils.
            intent.setData(Uri.parse("baidumap://map/direction?mode=driving&destination=latlng:"
                    + location.latitude + "," + location.longitude + "|name:" + queryValue(destName) + "&src=" + JarUtils.getPackageName()));
            intent.setPackage("com.baidu.BaiduMap");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("找不到该地图软件");
        }
    }

    private void openGaodeMap(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.autonavi.minimap");
        // latitude and longitude are concatenated into the query as given; destName goes through queryValue.
        intent.setData(Uri.parse("androidamap://route/plan/?dlat=" + location.latitude + "&dlon=" + location.longitude + "&dname=" + queryValue(destName) + "&dev=" + 0 + "&t=" + 0));
        context.startActivity(intent);
    }

    private void openTencentMap(View view) {
        Intent intent = new Intent();
        // Here the name goes into to and the coordinates into tocoord, latitude first.
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + queryValue(destName) + "&tocoord=" + location.latitude + ","
                + location.longitude));
        intent.setPackage("com.tencent.map");
        context.startActivity(intent);
    }

    /**
     * Escapes the characters that would end or change a query value; other text stays as given.
     */
    private static String queryValue(String text) {
        // "%" is replaced first so that the percent signs added by later replacements are not
        // escaped again: "A&B 5%" becomes "A&B 5%25", then "A%26B 5%25", then "A%26B%205%25". A
        // null name stays null.
        return text == null ? null : text.replace("%", "%25").replace("&", "%26").replace("#", "%23")
                .replace("+", "%2B").replace(" ", "%20");
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is given this listener, so a tap on it simply dismisses the dialog.
        dismiss();
    }
}
