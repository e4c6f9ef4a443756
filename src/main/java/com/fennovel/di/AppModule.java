/*
 * Empty Dagger module listed in AppComponent; it declares no bindings.
 */
package com.fennovel.di;

import dagger.Module;

@Module
public abstract class AppModule {

}
