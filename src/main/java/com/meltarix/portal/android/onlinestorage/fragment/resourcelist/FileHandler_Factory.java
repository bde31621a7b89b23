/*
 * Builds FileHandler instances for Dagger from two providers, an account manager and an external
 * download initializer. create stores the providers. Each get() call pulls a value from both and
 * passes them to newInstance, which calls the FileHandler constructor, so whether instances are
 * shared depends on the providers, not on this class.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileHandler_Factory implements Factory<FileHandler> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ExternalDownloadInitializer> externalDownloadProvider;

  private FileHandler_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalDownloadInitializer> externalDownloadProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.externalDownloadProvider = externalDownloadProvider;
  }

  @Override
  public FileHandler get() {
    // Provider order must match the constructor's parameters: account manager first, then the
    // download initializer.
    return newInstance(onlineStorageAccountManagerProvider.get(), externalDownloadProvider.get());
  }

  public static FileHandler_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalDownloadInitializer> externalDownloadProvider) {
    return new FileHandler_Factory(onlineStorageAccountManagerProvider, externalDownloadProvider);
  }

  /**
   * Can be called without providers when both dependencies are already at hand.
   */
  public static FileHandler newInstance(OnlineStorageAccountManager onlineStorageAccountManager,
      ExternalDownloadInitializer externalDownload) {
    return new FileHandler(onlineStorageAccountManager, externalDownload);
  }
}
