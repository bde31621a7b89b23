/*
 * Dagger Factory for BackupFolderSizeMigrator, which depends on a BackupFolderSizeHelper. get()
 * takes a helper from the provider on each call and passes it to newInstance, which calls the
 * constructor. The factory is obtained only through create(), and newInstance also serves callers
 * that already hold a helper.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupFolderSizeMigrator_Factory implements Factory<BackupFolderSizeMigrator> {
  private final Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider;

  private BackupFolderSizeMigrator_Factory(
      Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider) {
    this.backupFolderSizeHelperProvider = backupFolderSizeHelperProvider;
  }

  @Override
  public BackupFolderSizeMigrator get() {
    return newInstance(backupFolderSizeHelperProvider.get());
  }

  public static BackupFolderSizeMigrator_Factory create(
      Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider) {
    return new BackupFolderSizeMigrator_Factory(backupFolderSizeHelperProvider);
  }

  public static BackupFolderSizeMigrator newInstance(
      BackupFolderSizeHelper backupFolderSizeHelper) {
    return new BackupFolderSizeMigrator(backupFolderSizeHelper);
  }
}
