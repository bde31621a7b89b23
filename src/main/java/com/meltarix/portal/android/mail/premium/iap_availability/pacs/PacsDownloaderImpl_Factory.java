/*
 * Supplies PacsDownloaderImpl instances through Dagger providers. create() wraps three providers,
 * and get() reads each one and passes the values to newInstance. newInstance calls the constructor
 * with the account manager first, then the network communicator provider, then the coroutine
 * scope.
 */
package com.meltarix.portal.android.mail.premium.iap_availability.pacs;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PacsDownloaderImpl_Factory implements Factory<PacsDownloaderImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  private PacsDownloaderImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public PacsDownloaderImpl get() {
    // Every get() asks all three providers again, so whether those dependencies are shared depends
    // on the providers. The downloader itself is a new object on every call.
    return newInstance(accountManagerProvider.get(), networkCommunicatorProvider.get(), ioScopeProvider.get());
  }

  public static PacsDownloaderImpl_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new PacsDownloaderImpl_Factory(accountManagerProvider, networkCommunicatorProvider, ioScopeProvider);
  }

  /**
   * This static path is for callers that already hold the three dependencies, and it skips the
   * provider lookups.
   */
  public static PacsDownloaderImpl newInstance(AccountManager accountManager,
      NetworkCommunicatorProvider networkCommunicatorProvider, CoroutineScope ioScope) {
    return new PacsDownloaderImpl(accountManager, networkCommunicatorProvider, ioScope);
  }
}
