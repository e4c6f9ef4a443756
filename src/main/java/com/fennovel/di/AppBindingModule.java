/*
 * Empty Dagger module installed in AppComponent; it contributes no bindings.
 */
package com.fennovel.di;

import dagger.Module;

@Module
public abstract class AppBindingModule {

}
