/*
 * Supplies the remote config debug Preferences DataStore by calling RemoteConfigDIModule with the
 * application Context. It goes through a different module method from
 * provideDebugOverridesDataStore, even though both produce DataStore<Preferences>. The Context is
 * resolved when get() runs.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteConfigDIModule_ProvideRemoteConfigDebugDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final RemoteConfigDIModule module;

  /**
   * Asked for the Context on each get(), and not when create() builds the factory.
   */
  private final Provider<Context> appContextProvider;

  private RemoteConfigDIModule_ProvideRemoteConfigDebugDataStoreFactory(
      RemoteConfigDIModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideRemoteConfigDebugDataStore(module, appContextProvider.get());
  }

  public static RemoteConfigDIModule_ProvideRemoteConfigDebugDataStoreFactory create(
      RemoteConfigDIModule module, Provider<Context> appContextProvider) {
    return new RemoteConfigDIModule_ProvideRemoteConfigDebugDataStoreFactory(module, appContextProvider);
  }

  public static DataStore<Preferences> provideRemoteConfigDebugDataStore(
      RemoteConfigDIModule instance, Context appContext) {
    // A null DataStore from the module throws a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigDebugDataStore(appContext));
  }
}
