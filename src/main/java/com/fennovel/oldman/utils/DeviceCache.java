/*
 * Caches the current user's device list and device data in Hawk storage as Gson JSON strings. Keys
 * combine the logged-in user's uid with a fixed suffix, so different users do not share entries.
 * The user is read from Hawk once, when the object is constructed, so a login user must already be
 * stored, and switching users needs a new instance. Saving null, or an empty list, deletes the
 * entry; the getters return null when nothing is stored.
 */
package com.fennovel.oldman.utils;

import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.entity.DeviceData;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.entity.UserData;

import java.lang.reflect.Type;
import java.util.List;

public class DeviceCache {
    /**
     * Read once per instance; every key below depends on userData.uid.
     */
    private UserData userData = (UserData) Hawk.get("action_key_login_user");
    private Gson gson = new Gson();

    public void saveDeviceList(List<HomeDeviceListData> deviceList) {
        if (deviceList != null && deviceList.size() > 0) {
            String jsonStr = gson.toJson(deviceList);
            Hawk.put(userData.uid + "_deviceList", jsonStr);
        } else {
            Hawk.delete(userData.uid + "_deviceList");
        }
    }

    public void saveDeviceData(DeviceData deviceData) {
        if (deviceData != null) {
            String jsonStr = gson.toJson(deviceData);
            Hawk.put(userData.uid + "_deviceData", jsonStr);
        } else {
            Hawk.delete(userData.uid + "_deviceData");
        }
    }

    public List<HomeDeviceListData> getDeviceList() {
        String jsonStr = (String) Hawk.get(userData.uid + "_deviceList");
        if (!StringUtils.isEmpty(jsonStr)) {
            // A TypeToken keeps the generic element type, so Gson builds HomeDeviceListData
            // objects instead of untyped maps.
            Type type = new TypeToken<List<HomeDeviceListData>>() {
            }.getType();
            return gson.fromJson(jsonStr, type);
        }
        return null;
    }

    public DeviceData getDeviceData() {
        String jsonStr = (String) Hawk.get(userData.uid + "_deviceData");
        if (!StringUtils.isEmpty(jsonStr)) {
            Type type = new TypeToken<DeviceData>() {
            }.getType();
            return gson.fromJson(jsonStr, type);
        }
        return null;
    }
}
