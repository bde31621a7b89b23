/*
 * Dagger factory for NetworkStatusProvider. Each get builds a new instance with a context taken
 * from the provider, so nothing is cached here. create wraps a context provider into such a
 * factory.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkStatusProvider_Factory implements Factory<NetworkStatusProvider> {
  private final Provider<Context> contextProvider;

  public NetworkStatusProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatusProvider get() {
    return new NetworkStatusProvider(contextProvider.get());
  }

  public static Factory<NetworkStatusProvider> create(Provider<Context> contextProvider) {
    return new NetworkStatusProvider_Factory(contextProvider);
  }
}
