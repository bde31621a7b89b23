/*
 * Builds AccessTokenProviderFactory objects for Dagger from a Context: create() stores a Context
 * provider, and each get() asks it for a Context and constructs a new AccessTokenProviderFactory
 * with it.
 */
package com.meltarix.portal.android.mail.uppnative.data.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccessTokenProviderFactory_Factory implements Factory<AccessTokenProviderFactory> {
  /**
   * Read on every get(), so each new object receives whatever Context this provider returns at
   * that time.
   */
  private final Provider<Context> appContextProvider;

  private AccessTokenProviderFactory_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AccessTokenProviderFactory get() {
    return newInstance(appContextProvider.get());
  }

  public static AccessTokenProviderFactory_Factory create(Provider<Context> appContextProvider) {
    return new AccessTokenProviderFactory_Factory(appContextProvider);
  }

  public static AccessTokenProviderFactory newInstance(Context appContext) {
    return new AccessTokenProviderFactory(appContext);
  }
}
