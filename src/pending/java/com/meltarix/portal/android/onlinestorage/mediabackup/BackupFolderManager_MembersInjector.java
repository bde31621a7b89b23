/*
 * A Dagger MembersInjector for BackupFolderManager that sets three package-visible fields of an
 * existing instance from Providers held since construction. injectMembers resolves the account
 * manager, then the folder cache, then the context. Each value goes through a static setter that
 * can also be called on its own.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupFolderManager_MembersInjector implements MembersInjector<BackupFolderManager> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<BackupFolderCache> backupFolderCacheProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the Providers only; resolving them is left to injectMembers.
   */
  public BackupFolderManager_MembersInjector(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<BackupFolderCache> backupFolderCacheProvider, Provider<Context> contextProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.backupFolderCacheProvider = backupFolderCacheProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BackupFolderManager> create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<BackupFolderCache> backupFolderCacheProvider, Provider<Context> contextProvider) {
    return new BackupFolderManager_MembersInjector(onlineStorageAccountManagerProvider, backupFolderCacheProvider, contextProvider);
  }

  @Override
  public void injectMembers(BackupFolderManager instance) {
    // get() runs on every injectMembers call, so injecting two managers asks each Provider twice.
    // Whether the managers share instances depends on each Provider's scope.
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectBackupFolderCache(instance, backupFolderCacheProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectOnlineStorageAccountManager(BackupFolderManager instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectBackupFolderCache(BackupFolderManager instance,
      BackupFolderCache backupFolderCache) {
    instance.backupFolderCache = backupFolderCache;
  }

  /**
   * Direct assignment with no null check; calling it after injectMembers replaces the injected
   * context.
   */
  public static void injectContext(BackupFolderManager instance, Context context) {
    instance.context = context;
  }
}
