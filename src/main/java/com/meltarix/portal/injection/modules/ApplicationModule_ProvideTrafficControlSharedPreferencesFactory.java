/*
 * Produces the SharedPreferences for traffic control by passing a Context from its provider to
 * ApplicationModule.provideTrafficControlSharedPreferences on each get(), failing fast with
 * NullPointerException when the module yields null.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideTrafficControlSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideTrafficControlSharedPreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A Context is fetched again on every call; which preferences file gets opened is decided by
    // the module, not here.
    return provideTrafficControlSharedPreferences(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideTrafficControlSharedPreferencesFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideTrafficControlSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideTrafficControlSharedPreferences(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficControlSharedPreferences(context));
  }
}
