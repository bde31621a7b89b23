/*
 * Builds AccessTokenProviderFactory objects for Dagger from the application Context and an
 * AccountManager. The context is resolved when get runs. The AccountManager provider itself is
 * handed on, so the AccountManager is looked up only when the built object asks for it.
 */
package com.meltarix.portal.account.ottjump;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccessTokenProviderFactory_Factory implements Factory<AccessTokenProviderFactory> {
  private final Provider<Context> appContextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private AccessTokenProviderFactory_Factory(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccessTokenProviderFactory get() {
    // accountManagerProvider is passed without calling get(), and the Dagger provider is accepted
    // where newInstance expects a javax.inject.Provider.
    return newInstance(appContextProvider.get(), accountManagerProvider);
  }

  public static AccessTokenProviderFactory_Factory create(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AccessTokenProviderFactory_Factory(appContextProvider, accountManagerProvider);
  }

  public static AccessTokenProviderFactory newInstance(Context appContext,
      javax.inject.Provider<AccountManager> accountManagerProvider) {
    return new AccessTokenProviderFactory(appContext, accountManagerProvider);
  }
}
