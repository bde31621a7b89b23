/*
 * Supplies DownloadUrlRepository to Dagger. create keeps three providers, and get takes one value
 * from each and passes them through newInstance to the repository constructor. newInstance can
 * also be called with ready dependencies. Nothing is kept here, so each get builds a new
 * repository with its own timed cache.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DownloadUrlRepository_Factory implements Factory<DownloadUrlRepository> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider;

  /**
   * Holds the ExternalShareContextProvider type that the repository constructor asks for, although
   * the repository stores it as an ExternalShareContextLookup.
   */
  private final Provider<ExternalShareContextProvider> externalShareContextLookupProvider;

  /**
   * Private, so instances come only through create; providers are stored, not called.
   */
  private DownloadUrlRepository_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider,
      Provider<ExternalShareContextProvider> externalShareContextLookupProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.externalShareNetworkRequestProvider = externalShareNetworkRequestProvider;
    this.externalShareContextLookupProvider = externalShareContextLookupProvider;
  }

  @Override
  public DownloadUrlRepository get() {
    // Each provider is asked once per call, in constructor order; a failure in any provider stops
    // the call before the repository is built.
    return newInstance(
        onlineStorageAccountManagerProvider.get(),
        externalShareNetworkRequestProvider.get(),
        externalShareContextLookupProvider.get());
  }

  public static DownloadUrlRepository_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider,
      Provider<ExternalShareContextProvider> externalShareContextLookupProvider) {
    return new DownloadUrlRepository_Factory(onlineStorageAccountManagerProvider, externalShareNetworkRequestProvider, externalShareContextLookupProvider);
  }

  public static DownloadUrlRepository newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager,
      ExternalShareNetworkRequest externalShareNetworkRequest,
      ExternalShareContextProvider externalShareContextLookup) {
    return new DownloadUrlRepository(onlineStorageAccountManager, externalShareNetworkRequest, externalShareContextLookup);
  }
}
