/*
 * Wraps AppActivitiesModule.provideAboutActivity in a Factory. get() asks the module on every call
 * and throws a NullPointerException with the given message if the module returns null. create() is
 * a static shortcut for the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppActivitiesModule_ProvideAboutActivityFactory implements Factory<Class<? extends AppCompatActivity>> {
  private final AppActivitiesModule module;

  public AppActivitiesModule_ProvideAboutActivityFactory(AppActivitiesModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends AppCompatActivity> get() {
    return Preconditions.checkNotNull(module.provideAboutActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class<? extends AppCompatActivity>> create(AppActivitiesModule module) {
    return new AppActivitiesModule_ProvideAboutActivityFactory(module);
  }
}
