/*
 * Builds PacsEndpointInterceptor instances for Dagger from two providers, one for a
 * NetworkCommunicatorProvider and one for an AccountManager. The static create method wraps the
 * providers, get resolves both and passes them to newInstance, which calls the constructor.
 */
package com.meltarix.portal.authentication.network;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PacsEndpointInterceptor_Factory implements Factory<PacsEndpointInterceptor> {
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public PacsEndpointInterceptor_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public PacsEndpointInterceptor get() {
    // Calls each provider's get on every request, so the interceptor receives whatever instance
    // each provider returns at that moment; this factory caches no result.
    return newInstance(networkCommunicatorProvider.get(), accountManagerProvider.get());
  }

  public static PacsEndpointInterceptor_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new PacsEndpointInterceptor_Factory(networkCommunicatorProvider, accountManagerProvider);
  }

  /**
   * Lets code that already holds both dependencies build the interceptor without providers.
   */
  public static PacsEndpointInterceptor newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider, AccountManager accountManager) {
    return new PacsEndpointInterceptor(networkCommunicatorProvider, accountManager);
  }
}
