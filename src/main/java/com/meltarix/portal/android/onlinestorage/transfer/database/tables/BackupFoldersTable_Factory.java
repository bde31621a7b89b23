/*
 * Dagger factory that builds a BackupFoldersTable from a provider of BackupFolderSizeMigrator,
 * either through get() or directly through newInstance.
 */
package com.meltarix.portal.android.onlinestorage.transfer.database.tables;

import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeMigrator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupFoldersTable_Factory implements Factory<BackupFoldersTable> {
  private final Provider<BackupFolderSizeMigrator> backupFolderSizeMigratorProvider;

  private BackupFoldersTable_Factory(
      Provider<BackupFolderSizeMigrator> backupFolderSizeMigratorProvider) {
    this.backupFolderSizeMigratorProvider = backupFolderSizeMigratorProvider;
  }

  @Override
  public BackupFoldersTable get() {
    // Each call asks the provider again and returns a new table object; no instance is kept here.
    return newInstance(backupFolderSizeMigratorProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get() is called.
   */
  public static BackupFoldersTable_Factory create(
      Provider<BackupFolderSizeMigrator> backupFolderSizeMigratorProvider) {
    return new BackupFoldersTable_Factory(backupFolderSizeMigratorProvider);
  }

  public static BackupFoldersTable newInstance(
      BackupFolderSizeMigrator backupFolderSizeMigrator) {
    return new BackupFoldersTable(backupFolderSizeMigrator);
  }
}
