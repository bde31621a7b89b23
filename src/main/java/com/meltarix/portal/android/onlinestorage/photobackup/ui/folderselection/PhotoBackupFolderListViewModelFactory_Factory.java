/*
 * Supplies PhotoBackupFolderListViewModelFactory instances built from a BackupFoldersRepository
 * and a PhotoBackupFolderListAnalyticsHelper. create captures one provider for each, and get
 * resolves both on every call and forwards them to newInstance. newInstance is the one place that
 * invokes the constructor, so both paths build objects the same way.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection;

import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoBackupFolderListViewModelFactory_Factory implements Factory<PhotoBackupFolderListViewModelFactory> {
  private final Provider<BackupFoldersRepository> backupFoldersRepositoryProvider;

  private final Provider<PhotoBackupFolderListAnalyticsHelper> analyticsHelperProvider;

  private PhotoBackupFolderListViewModelFactory_Factory(
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<PhotoBackupFolderListAnalyticsHelper> analyticsHelperProvider) {
    this.backupFoldersRepositoryProvider = backupFoldersRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public PhotoBackupFolderListViewModelFactory get() {
    // Java evaluates arguments left to right, so on each call the repository provider is asked
    // before the analytics helper provider.
    return newInstance(backupFoldersRepositoryProvider.get(), analyticsHelperProvider.get());
  }

  public static PhotoBackupFolderListViewModelFactory_Factory create(
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<PhotoBackupFolderListAnalyticsHelper> analyticsHelperProvider) {
    return new PhotoBackupFolderListViewModelFactory_Factory(backupFoldersRepositoryProvider, analyticsHelperProvider);
  }

  public static PhotoBackupFolderListViewModelFactory newInstance(
      BackupFoldersRepository backupFoldersRepository,
      PhotoBackupFolderListAnalyticsHelper analyticsHelper) {
    return new PhotoBackupFolderListViewModelFactory(backupFoldersRepository, analyticsHelper);
  }
}
