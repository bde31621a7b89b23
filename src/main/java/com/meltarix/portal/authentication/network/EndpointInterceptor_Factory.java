/*
 * Supplies a Dagger Factory that builds EndpointInterceptor objects from a network-communicator
 * provider and an account manager. Both dependencies are held as Providers and resolved only when
 * an instance is requested.
 */
package com.meltarix.portal.authentication.network;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndpointInterceptor_Factory implements Factory<EndpointInterceptor> {
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public EndpointInterceptor_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public EndpointInterceptor get() {
    // Each call resolves both providers again and builds a new interceptor, so this factory does
    // no caching of its own; any scoping comes from the providers passed in.
    return newInstance(networkCommunicatorProvider.get(), accountManagerProvider.get());
  }

  public static EndpointInterceptor_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new EndpointInterceptor_Factory(networkCommunicatorProvider, accountManagerProvider);
  }

  /**
   * Builds an interceptor straight from already-resolved dependencies, bypassing the Providers,
   * for callers that hold the objects themselves.
   */
  public static EndpointInterceptor newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider, AccountManager accountManager) {
    return new EndpointInterceptor(networkCommunicatorProvider, accountManager);
  }
}
