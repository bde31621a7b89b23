/*
 * Dagger factory that constructs a new Smadi2DataStoreManager from an application Context taken
 * from the provider on each get(); create and newInstance are the static entry points for wiring
 * and direct construction.
 */
package com.meltarix.portal.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Smadi2DataStoreManager_Factory implements Factory<Smadi2DataStoreManager> {
  private final Provider<Context> appContextProvider;

  public Smadi2DataStoreManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Smadi2DataStoreManager get() {
    return newInstance(appContextProvider.get());
  }

  public static Smadi2DataStoreManager_Factory create(Provider<Context> appContextProvider) {
    return new Smadi2DataStoreManager_Factory(appContextProvider);
  }

  public static Smadi2DataStoreManager newInstance(Context appContext) {
    return new Smadi2DataStoreManager(appContext);
  }
}
