/*
 * Dagger Factory that builds a BackupFolderManager from three providers. On each get() it asks the
 * Context, BackupFolderCache and OnlineStorageAccountManager providers for a value and hands them
 * to the constructor through newInstance, so the factory keeps no manager instance itself. The
 * constructor is private, so create() is the only way to obtain the factory; newInstance lets
 * callers build the manager from values they already hold.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupFolderManager_Factory implements Factory<BackupFolderManager> {
  private final Provider<Context> contextProvider;

  private final Provider<BackupFolderCache> backupFolderCacheProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private BackupFolderManager_Factory(Provider<Context> contextProvider,
      Provider<BackupFolderCache> backupFolderCacheProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.backupFolderCacheProvider = backupFolderCacheProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public BackupFolderManager get() {
    // The providers are queried in constructor-argument order on every call; whether they return
    // the same objects depends on their own scoping.
    return newInstance(contextProvider.get(), backupFolderCacheProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  public static BackupFolderManager_Factory create(Provider<Context> contextProvider,
      Provider<BackupFolderCache> backupFolderCacheProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new BackupFolderManager_Factory(contextProvider, backupFolderCacheProvider, onlineStorageAccountManagerProvider);
  }

  public static BackupFolderManager newInstance(Context context, BackupFolderCache folderCache,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    return new BackupFolderManager(context, folderCache, onlineStorageAccountManager);
  }
}
