/*
 * Builds BackupFoldersRepository objects for Dagger. create wraps four providers into a factory,
 * and get pulls one value from each provider and hands them to newInstance, which calls the
 * repository constructor. The providers are the only state and are fixed at construction, so one
 * factory can serve any number of get calls.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.repository;

import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class BackupFoldersRepository_Factory implements Factory<BackupFoldersRepository> {
  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Private, so create is the only way to obtain a factory from outside this class.
   */
  private BackupFoldersRepository_Factory(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.backupFolderHelperToolsProvider = backupFolderHelperToolsProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BackupFoldersRepository get() {
    // Arguments are evaluated left to right, so the database helper provider is asked first and
    // the IO dispatcher provider last. Each call asks all four providers again and returns a new
    // repository.
    return newInstance(syncDatabaseHelperProvider.get(), backupFolderHelperToolsProvider.get(), autoUploadManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static BackupFoldersRepository_Factory create(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new BackupFoldersRepository_Factory(syncDatabaseHelperProvider, backupFolderHelperToolsProvider, autoUploadManagerProvider, ioDispatcherProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller that already holds the four dependencies
   * can build a repository without a factory.
   */
  public static BackupFoldersRepository newInstance(SyncDatabaseHelper syncDatabaseHelper,
      BackupFolderHelperTools backupFolderHelperTools, AutoUploadManager autoUploadManager,
      CoroutineContext ioDispatcher) {
    return new BackupFoldersRepository(syncDatabaseHelper, backupFolderHelperTools, autoUploadManager, ioDispatcher);
  }
}
