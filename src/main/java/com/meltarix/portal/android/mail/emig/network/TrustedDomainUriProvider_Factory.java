/*
 * Builds TrustedDomainUriProvider objects for Dagger from an AccountManager source and a
 * NetworkCommunicatorProvider source. create only stores the two sources. Each get resolves both
 * of them and builds a new instance through newInstance, which callers that already hold the
 * values can also use directly.
 */
package com.meltarix.portal.android.mail.emig.network;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory class for
 * {@link TrustedDomainUriProvider} instances.
 */
public final class TrustedDomainUriProvider_Factory implements Factory<TrustedDomainUriProvider> {
  private final Provider<AccountManager> accountManagerProvider;

  /**
   * The value supplied here is a NetworkCommunicatorProvider object, not a communicator. The
   * factory hands it over without calling into it.
   */
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private TrustedDomainUriProvider_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.networkCommunicatorProvider = networkCommunicatorProvider;
  }

  @Override
  public TrustedDomainUriProvider get() {
    // Java evaluates arguments left to right, so the account manager is resolved before the
    // communicator provider on every call. The result is never cached, so repeated calls create
    // separate objects.
    return newInstance(accountManagerProvider.get(), networkCommunicatorProvider.get());
  }

  public static TrustedDomainUriProvider_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider) {
    return new TrustedDomainUriProvider_Factory(accountManagerProvider, networkCommunicatorProvider);
  }

  public static TrustedDomainUriProvider newInstance(
      AccountManager accountManager,
      NetworkCommunicatorProvider networkCommunicatorProvider) {
    return new TrustedDomainUriProvider(accountManager, networkCommunicatorProvider);
  }
}
