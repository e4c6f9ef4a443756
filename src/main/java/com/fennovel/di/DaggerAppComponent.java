/*
 * Builds the app's Dagger component and injects a DaggerApplication with its dispatching Android
 * injectors. The builder must receive the BaseApplication before build. The component keeps no
 * state, so each inject call creates fresh injectors. Every injector is made from four empty maps,
 * so none has a binding for any Activity, Fragment, Service, BroadcastReceiver, ContentProvider or
 * support Fragment class.
 */
package com.fennovel.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.fennovel.common.base.BaseApplication;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerApplication;
import dagger.internal.Preconditions;

import java.util.Collections;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Nothing is taken from the builder; the builder only ensures that the application was set.
     */
    private DaggerAppComponent(Builder builder) {
    }

    /**
     * Callers chain application(...) and then build().
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    private DispatchingAndroidInjector<Activity> activityInjector() {
        // Four empty maps mean the injector holds no factories; the same holds for each accessor
        // below, and every call returns a new instance.
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<Service> serviceInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(DaggerApplication application) {
        // Delegates to injectApplication and discards the returned instance.
        injectApplication(application);
    }

    private DaggerApplication injectApplication(DaggerApplication instance) {
        // Sets the five base injectors, then marks the application as injected, and then sets the
        // support Fragment injector through the support package's own members injector.
        DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
        DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
        DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
        return instance;
    }

    private static final class Builder implements AppComponent.Builder {
        /**
         * Held only for the null check in build.
         */
        private BaseApplication application;

        @Override
        public AppComponent.Builder application(BaseApplication application) {
            // Delegates to setApplication, so both entry points get the same null check.
            return setApplication(application);
        }

        @Override
        public AppComponent build() {
            // Calling build() without application() fails with
            // "com.fennovel.common.base.BaseApplication must be set".
            if (application == null) {
                throw new IllegalStateException(BaseApplication.class.getCanonicalName() + " must be set");
            }

            return new DaggerAppComponent(this);
        }

        public Builder setApplication(BaseApplication application) {
            // A null application throws NullPointerException here, before build's own check is
            // reached.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

    }
}
