/*
 * Lazily builds one shared holder for the UserApi Retrofit service. The service is created through
 * the network module's ApiClient against a fixed base URL, and the synchronized getInstance keeps
 * concurrent first calls to a single instance.
 */
package com.fennovel.test;

public class ApiClient {
    private static ApiClient instance;
    private UserApi service;

    private ApiClient() {
        if (service == null) {
            service = com.fennovel.network.ApiClient
                    .getInstance()
                    .create("http://203.0.113.10/accompanying/", UserApi.class);
        }
    }

    public UserApi getService() {
        return service;
    }

    public synchronized static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}
