/*
 * Builds SystemUpdateMigrator objects for Dagger from two providers, one for a
 * BackupFoldersMigrator and one for a SystemUpdateStore. create stores the providers without
 * calling them. Each get() asks both providers for a value and passes the results to the
 * constructor, so every call yields a new migrator.
 */
package com.meltarix.portal.android.onlinestorage.modules;

import com.meltarix.portal.android.onlinestorage.receiver.BackupFoldersMigrator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SystemUpdateMigrator_Factory implements Factory<SystemUpdateMigrator> {
  private final Provider<BackupFoldersMigrator> backupFoldersMigratorProvider;

  private final Provider<SystemUpdateStore> systemUpdateStoreProvider;

  private SystemUpdateMigrator_Factory(
      Provider<BackupFoldersMigrator> backupFoldersMigratorProvider,
      Provider<SystemUpdateStore> systemUpdateStoreProvider) {
    this.backupFoldersMigratorProvider = backupFoldersMigratorProvider;
    this.systemUpdateStoreProvider = systemUpdateStoreProvider;
  }

  @Override
  public SystemUpdateMigrator get() {
    // The backup folders migrator is fetched before the store. If its get() throws, the store
    // provider is never asked.
    return newInstance(backupFoldersMigratorProvider.get(), systemUpdateStoreProvider.get());
  }

  public static SystemUpdateMigrator_Factory create(
      Provider<BackupFoldersMigrator> backupFoldersMigratorProvider,
      Provider<SystemUpdateStore> systemUpdateStoreProvider) {
    return new SystemUpdateMigrator_Factory(backupFoldersMigratorProvider, systemUpdateStoreProvider);
  }

  public static SystemUpdateMigrator newInstance(BackupFoldersMigrator backupFoldersMigrator,
      SystemUpdateStore systemUpdateStore) {
    return new SystemUpdateMigrator(backupFoldersMigrator, systemUpdateStore);
  }
}
