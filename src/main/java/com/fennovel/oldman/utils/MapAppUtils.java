/*
 * Finds which of a fixed list of map app packages are installed: getInstalledMapApps checks each
 * name from getMapPackageNames with isPackageInstalled and keeps the installed ones in list order.
 */
package com.fennovel.oldman.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class MapAppUtils {


    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 requests only basic package info; the full installed list is rebuilt on every
        // call, so getInstalledMapApps fetches it once per candidate name.
        List<PackageInfo> listPkg = packageManager.getInstalledPackages(0);
        List nameList = new ArrayList<String>();
        if(listPkg!=null){
            for (int i = 0; i < listPkg.size(); i++) {
                String name = listPkg.get(i).packageName;
                nameList.add(name);
            }
        }
        return nameList.contains(pkgName);
    }

    public static List<String> getMapPackageNames(){
        // Builds a new list on each call, so callers may modify it freely.
        List<String> packageNames=new ArrayList<>();
        packageNames.add("com.baidu.BaiduMap");
        packageNames.add("com.autonavi.minimap");
        packageNames.add("com.tencent.map");

        return packageNames;
    }

    public static List<String> getInstalledMapApps(Context context){
        List<String> packageNames=MapAppUtils.getMapPackageNames();
        List<String> result=new ArrayList<>();
        for(int i=0;i<packageNames.size();i++) {
            if (MapAppUtils.isPackageInstalled(context, packageNames.get(i))) {
                result.add(packageNames.get(i));
            }
        }
        return result;
    }
}
