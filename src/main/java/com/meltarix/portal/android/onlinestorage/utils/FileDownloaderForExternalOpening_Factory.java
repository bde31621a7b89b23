/*
 * Supplies FileDownloaderForExternalOpening objects from four providers: a ContentResolver, the
 * account manager, an ExternalShareContextProvider and an ExternalShareNetworkRequest. The factory
 * stores the providers at creation and asks each one for a value only when get is called. It then
 * hands all four values to the constructor through newInstance, so both the provider path and
 * direct construction build the object the same way.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.ContentResolver;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileDownloaderForExternalOpening_Factory implements Factory<FileDownloaderForExternalOpening> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  /**
   * The field name says lookup while its type is ExternalShareContextProvider; the value is passed
   * to the constructor parameter with the same lookup name.
   */
  private final Provider<ExternalShareContextProvider> externalShareContextLookupProvider;

  private final Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider;

  private FileDownloaderForExternalOpening_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalShareContextProvider> externalShareContextLookupProvider,
      Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.externalShareContextLookupProvider = externalShareContextLookupProvider;
    this.externalShareNetworkRequestProvider = externalShareNetworkRequestProvider;
  }

  @Override
  public FileDownloaderForExternalOpening get() {
    // The providers are read left to right in constructor order. If one of them throws, the later
    // ones are not asked and no downloader is built.
    return newInstance(contentResolverProvider.get(), onlineStorageAccountManagerProvider.get(), externalShareContextLookupProvider.get(), externalShareNetworkRequestProvider.get());
  }

  /**
   * The four providers are only stored, not called, so creating the factory has no cost and no
   * side effects until get runs.
   */
  public static FileDownloaderForExternalOpening_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalShareContextProvider> externalShareContextLookupProvider,
      Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider) {
    return new FileDownloaderForExternalOpening_Factory(contentResolverProvider, onlineStorageAccountManagerProvider, externalShareContextLookupProvider, externalShareNetworkRequestProvider);
  }

  /**
   * Takes already resolved values, which lets callers build a downloader outside the provider
   * path, for example in tests, with their own ContentResolver and network request.
   */
  public static FileDownloaderForExternalOpening newInstance(ContentResolver contentResolver,
      OnlineStorageAccountManager onlineStorageAccountManager,
      ExternalShareContextProvider externalShareContextLookup,
      ExternalShareNetworkRequest externalShareNetworkRequest) {
    return new FileDownloaderForExternalOpening(contentResolver, onlineStorageAccountManager, externalShareContextLookup, externalShareNetworkRequest);
  }
}
