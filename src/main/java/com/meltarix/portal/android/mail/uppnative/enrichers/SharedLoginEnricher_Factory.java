/*
 * Supplies SharedLoginEnricher objects: create() stores four providers, and get() asks each for
 * its value and hands the four results to newInstance(), which calls the constructor in the same
 * parameter order. newInstance() can also be called directly with objects already in hand when no
 * providers are involved.
 */
package com.meltarix.portal.android.mail.uppnative.enrichers;

import android.content.Context;

import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.uppnative.data.network.AccessTokenProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedLoginEnricher_Factory implements Factory<SharedLoginEnricher> {
  private final Provider<Context> appContextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<OneTimeTokenProvider> oneTimeTokenProvider;

  private final Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider;

  /**
   * Private, so instances come only from create(); the providers are kept unresolved until get()
   * runs, which lets their objects be built later than this factory.
   */
  private SharedLoginEnricher_Factory(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider) {
    this.appContextProvider = appContextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.oneTimeTokenProvider = oneTimeTokenProvider;
    this.accessTokenProviderFactoryProvider = accessTokenProviderFactoryProvider;
  }

  /**
   * Each call resolves all four providers afresh, in argument order from context to access token
   * provider factory, and returns a new enricher; an exception thrown by a provider propagates out
   * before the constructor runs.
   */
  @Override
  public SharedLoginEnricher get() {
    return newInstance(appContextProvider.get(), accountManagerProvider.get(), oneTimeTokenProvider.get(), accessTokenProviderFactoryProvider.get());
  }

  public static SharedLoginEnricher_Factory create(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider) {
    return new SharedLoginEnricher_Factory(appContextProvider, accountManagerProvider, oneTimeTokenProvider, accessTokenProviderFactoryProvider);
  }

  public static SharedLoginEnricher newInstance(Context appContext,
      AccountManager accountManager, OneTimeTokenProvider oneTimeTokenProvider,
      AccessTokenProviderFactory accessTokenProviderFactory) {
    return new SharedLoginEnricher(appContext, accountManager, oneTimeTokenProvider, accessTokenProviderFactory);
  }
}
