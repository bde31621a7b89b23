/*
 * Builds UploadRepository instances for Dagger from five providers, one for each constructor
 * argument. create wraps the providers once. Each call to get pulls a fresh value from every
 * provider and hands them to newInstance, which runs the constructor. The factory keeps no cached
 * repository, so sharing one instance can only come from how the providers or the factory itself
 * are scoped.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  /**
   * These provider fields are set once in the constructor and never replaced. Each one is asked
   * for its value on every get call, not just once.
   */
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider;

  private final Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider;

  private final Provider<BackupFolderManager> backupFolderManagerProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private UploadRepository_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider,
      Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider,
      Provider<BackupFolderManager> backupFolderManagerProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.externalShareAlteredEventBusProvider = externalShareAlteredEventBusProvider;
    this.externalShareNetworkRequestProvider = externalShareNetworkRequestProvider;
    this.backupFolderManagerProvider = backupFolderManagerProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public UploadRepository get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // If one throws, the later ones are never asked and no repository is built. Two get calls give
    // two distinct UploadRepository objects.
    return newInstance(onlineStorageAccountManagerProvider.get(), externalShareAlteredEventBusProvider.get(), externalShareNetworkRequestProvider.get(), backupFolderManagerProvider.get(), mediaStoreHelperProvider.get());
  }

  public static UploadRepository_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider,
      Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider,
      Provider<BackupFolderManager> backupFolderManagerProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    return new UploadRepository_Factory(onlineStorageAccountManagerProvider, externalShareAlteredEventBusProvider, externalShareNetworkRequestProvider, backupFolderManagerProvider, mediaStoreHelperProvider);
  }

  /**
   * Lets code that already holds the five dependencies build a repository directly, without going
   * through any provider.
   */
  public static UploadRepository newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager,
      ExternalShareAlteredEventBus externalShareAlteredEventBus,
      ExternalShareNetworkRequest externalShareNetworkRequest,
      BackupFolderManager backupFolderManager, MediaStoreHelper mediaStoreHelper) {
    return new UploadRepository(onlineStorageAccountManager, externalShareAlteredEventBus, externalShareNetworkRequest, backupFolderManager, mediaStoreHelper);
  }
}
