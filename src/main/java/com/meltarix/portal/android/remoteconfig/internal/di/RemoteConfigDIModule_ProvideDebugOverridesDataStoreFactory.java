/*
 * Supplies a Preferences DataStore for debug overrides by calling RemoteConfigDIModule with the
 * application Context. The Context is pulled from its provider when get() runs, and the static
 * provideDebugOverridesDataStore can be called directly with an explicit Context. A null store
 * fails with an exception.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteConfigDIModule_ProvideDebugOverridesDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final RemoteConfigDIModule module;

  /**
   * Read on every get(), so this factory never keeps its own Context between calls.
   */
  private final Provider<Context> appContextProvider;

  private RemoteConfigDIModule_ProvideDebugOverridesDataStoreFactory(RemoteConfigDIModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDebugOverridesDataStore(module, appContextProvider.get());
  }

  public static RemoteConfigDIModule_ProvideDebugOverridesDataStoreFactory create(
      RemoteConfigDIModule module, Provider<Context> appContextProvider) {
    return new RemoteConfigDIModule_ProvideDebugOverridesDataStoreFactory(module, appContextProvider);
  }

  public static DataStore<Preferences> provideDebugOverridesDataStore(RemoteConfigDIModule instance,
      Context appContext) {
    // Throws a NullPointerException instead of returning null if the module yields no store.
    return Preconditions.checkNotNullFromProvides(instance.provideDebugOverridesDataStore(appContext));
  }
}
