/*
 * Dagger factory that builds a Tracking2DataStoreManager from an application Context provider,
 * creating a new manager on each get call.
 */
package com.meltarix.portal.manager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Tracking2DataStoreManager_Factory implements Factory<Tracking2DataStoreManager> {
  private final Provider<Context> appContextProvider;

  private Tracking2DataStoreManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Tracking2DataStoreManager get() {
    // The Context is resolved at call time and passed straight to the constructor through
    // newInstance.
    return newInstance(appContextProvider.get());
  }

  public static Tracking2DataStoreManager_Factory create(Provider<Context> appContextProvider) {
    return new Tracking2DataStoreManager_Factory(appContextProvider);
  }

  public static Tracking2DataStoreManager newInstance(Context appContext) {
    return new Tracking2DataStoreManager(appContext);
  }
}
