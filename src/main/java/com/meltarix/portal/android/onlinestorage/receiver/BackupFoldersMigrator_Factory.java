/*
 * Supplies BackupFoldersMigrator instances by pairing a nested Migrator with a SyncDatabaseHelper.
 * get asks both providers at call time, in constructor order. It builds a new migrator on each
 * call, but the Migrator and helper it receives depend on how their bindings are scoped.
 */
package com.meltarix.portal.android.onlinestorage.receiver;

import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupFoldersMigrator_Factory implements Factory<BackupFoldersMigrator> {
  /**
   * BackupFoldersMigrator_Migrator_Factory in this package implements a provider of this nested
   * type.
   */
  private final Provider<BackupFoldersMigrator.Migrator> migratorProvider;

  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private BackupFoldersMigrator_Factory(Provider<BackupFoldersMigrator.Migrator> migratorProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider) {
    this.migratorProvider = migratorProvider;
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
  }

  @Override
  public BackupFoldersMigrator get() {
    return new BackupFoldersMigrator(migratorProvider.get(), syncDatabaseHelperProvider.get());
  }

  public static BackupFoldersMigrator_Factory create(Provider<BackupFoldersMigrator.Migrator> migratorProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider) {
    return new BackupFoldersMigrator_Factory(migratorProvider, syncDatabaseHelperProvider);
  }

  public static BackupFoldersMigrator newInstance(BackupFoldersMigrator.Migrator migrator,
      SyncDatabaseHelper syncDatabaseHelper) {
    return new BackupFoldersMigrator(migrator, syncDatabaseHelper);
  }
}
