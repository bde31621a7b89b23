/*
 * Supplies WelcomeTourDataStoreImpl instances to Dagger, building each one from the Context that
 * the given provider returns when get is called.
 */
package com.meltarix.portal.android.mail.welcometour.data.store;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WelcomeTourDataStoreImpl_Factory implements Factory<WelcomeTourDataStoreImpl> {
  private final Provider<Context> appContextProvider;

  private WelcomeTourDataStoreImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public WelcomeTourDataStoreImpl get() {
    // Asks the provider for a Context and builds a new store on every call; a caching wrapper is
    // needed to share one store.
    return newInstance(appContextProvider.get());
  }

  public static WelcomeTourDataStoreImpl_Factory create(Provider<Context> appContextProvider) {
    return new WelcomeTourDataStoreImpl_Factory(appContextProvider);
  }

  public static WelcomeTourDataStoreImpl newInstance(Context appContext) {
    return new WelcomeTourDataStoreImpl(appContext);
  }
}
