/*
 * Keeps one shared OldManApi client built by ApiClient, and getService swaps in a new client
 * whenever the "baseurl" value saved in the "hxb" preferences differs from the address currently
 * in use.
 */
package com.fennovel.oldman.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennovel.common.utils.AppUtils;
import com.fennovel.network.ApiClient;

public class ApiManager {
    public String baseUrl = "http://api.service.example/";
    private static ApiManager instance;
    private OldManApi service;

    private ApiManager() {
        if (service == null) {
            service = ApiClient.getInstance().create(baseUrl, OldManApi.class);
        }
    }

    /**
     * 用于动态获取服务器地址
     */
    public OldManApi getService() {
        SharedPreferences preferences = AppUtils.getApp().getSharedPreferences("hxb", Context.MODE_PRIVATE);
        String url = preferences.getString("baseurl", baseUrl);
        // With no stored value the lookup returns baseUrl itself, so the existing client is
        // reused; a changed address also updates baseUrl, so later calls compare against the new
        // address.
        if (!baseUrl.equals(url)) {
            baseUrl = url;
            service = ApiClient.getInstance().create(baseUrl, OldManApi.class);
        }
        return service;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }
}
