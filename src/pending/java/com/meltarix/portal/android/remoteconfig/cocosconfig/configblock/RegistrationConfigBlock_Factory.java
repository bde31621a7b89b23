/*
 * Creates RegistrationConfigBlock objects for Dagger from two providers: the SharedPreferences
 * provider is wrapped in a Lazy and fetched on the block's first use, while the application
 * Context is taken from its provider immediately in get().
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegistrationConfigBlock_Factory implements Factory<RegistrationConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> appContextProvider;

  private RegistrationConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Context> appContextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RegistrationConfigBlock get() {
    // Argument order matches the constructor: the lazy preferences go first, then the eagerly
    // resolved Context; a failing Context provider makes get() fail before any block is built.
    return newInstance(DoubleCheck.lazy(preferencesProvider), appContextProvider.get());
  }

  public static RegistrationConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Context> appContextProvider) {
    return new RegistrationConfigBlock_Factory(preferencesProvider, appContextProvider);
  }

  // Callers that bypass Dagger must supply both values, and the Context is handed to the block as
  // given.
  public static RegistrationConfigBlock newInstance(Lazy<SharedPreferences> preferences,
      Context appContext) {
    return new RegistrationConfigBlock(preferences, appContext);
  }
}
