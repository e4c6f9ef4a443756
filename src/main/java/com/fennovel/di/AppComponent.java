/*
 * Declares the singleton Dagger component that injects a DaggerApplication, built from AppModule,
 * AndroidSupportInjectionModule and AppBindingModule.
 */
package com.fennovel.di;

import com.fennovel.common.base.BaseApplication;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;
import dagger.android.support.DaggerApplication;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {AppModule.class
                , AndroidSupportInjectionModule.class
                , AppBindingModule.class})
public interface AppComponent extends AndroidInjector<DaggerApplication> {

    @Component.Builder
    interface Builder {
        /**
         * Binds the BaseApplication instance into the graph; it must be supplied before build.
         */
        @BindsInstance
        AppComponent.Builder application(BaseApplication application);

        AppComponent build();
    }
}
