/*
 * Builds NetIdTextsProvider objects from a Context held by a Provider. create wraps the provider,
 * and get resolves the Context and passes it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.mail.netid.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetIdTextsProvider_Factory implements Factory<NetIdTextsProvider> {
  private final Provider<Context> appContextProvider;

  private NetIdTextsProvider_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NetIdTextsProvider get() {
    // The Context is fetched on each call rather than when the factory is built, so every get
    // returns a new NetIdTextsProvider.
    return newInstance(appContextProvider.get());
  }

  public static NetIdTextsProvider_Factory create(Provider<Context> appContextProvider) {
    return new NetIdTextsProvider_Factory(appContextProvider);
  }

  public static NetIdTextsProvider newInstance(Context appContext) {
    return new NetIdTextsProvider(appContext);
  }
}
