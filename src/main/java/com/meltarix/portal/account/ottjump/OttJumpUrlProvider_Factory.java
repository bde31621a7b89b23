/*
 * Builds OttJumpUrlProvider objects for Dagger from an AccountOttProvider and a background
 * CoroutineDispatcher. get resolves both providers and passes the results to newInstance, which
 * calls the constructor.
 */
package com.meltarix.portal.account.ottjump;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OttJumpUrlProvider_Factory implements Factory<OttJumpUrlProvider> {
  /**
   * Despite its name, this field holds a provider of AccountOttProvider rather than an
   * AccountOttProvider, and it is resolved on each get call.
   */
  private final Provider<AccountOttProvider> accountOttProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private OttJumpUrlProvider_Factory(Provider<AccountOttProvider> accountOttProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.accountOttProvider = accountOttProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public OttJumpUrlProvider get() {
    // Builds a fresh OttJumpUrlProvider per call, with no caching in this class.
    return newInstance(accountOttProvider.get(), backgroundDispatcherProvider.get());
  }

  public static OttJumpUrlProvider_Factory create(Provider<AccountOttProvider> accountOttProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new OttJumpUrlProvider_Factory(accountOttProvider, backgroundDispatcherProvider);
  }

  public static OttJumpUrlProvider newInstance(AccountOttProvider accountOttProvider,
      CoroutineDispatcher backgroundDispatcher) {
    return new OttJumpUrlProvider(accountOttProvider, backgroundDispatcher);
  }
}
