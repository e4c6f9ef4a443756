/*
 * Stores the application in a static field on creation so getInstance() can return it, initializes
 * Utils with it, and builds the Dagger component that supplies injectors.
 */
package com.fennovel.common.base;

import com.fennovel.di.DaggerAppComponent;
import com.fennovel.common.utils.Utils;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

public class BaseApplication extends DaggerApplication {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().application(this).build();
    }
}
