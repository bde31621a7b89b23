/*
 * Fills the two migrator fields of an OnModuleAppUpdateReceiver object that already exists, rather
 * than constructing it. injectMembers sets both fields from the providers in one pass. The two
 * static inject methods each set one field from a ready value.
 */
package com.meltarix.portal.android.onlinestorage.receiver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnModuleAppUpdateReceiver_MembersInjector implements MembersInjector<OnModuleAppUpdateReceiver> {
  private final Provider<BackupFoldersMigrator> backupFoldersMigratorProvider;

  private final Provider<UpsellingConfigMigrator> upsellingConfigMigratorProvider;

  private OnModuleAppUpdateReceiver_MembersInjector(
      Provider<BackupFoldersMigrator> backupFoldersMigratorProvider,
      Provider<UpsellingConfigMigrator> upsellingConfigMigratorProvider) {
    this.backupFoldersMigratorProvider = backupFoldersMigratorProvider;
    this.upsellingConfigMigratorProvider = upsellingConfigMigratorProvider;
  }

  @Override
  public void injectMembers(OnModuleAppUpdateReceiver instance) {
    // The fields are assigned directly, so they must stay non-private and visible from this
    // package; the backup migrator is set before the upselling one.
    instance.backupFoldersMigrator = backupFoldersMigratorProvider.get();
    instance.upsellingConfigMigrator = upsellingConfigMigratorProvider.get();
  }

  public static MembersInjector<OnModuleAppUpdateReceiver> create(
      Provider<BackupFoldersMigrator> backupFoldersMigratorProvider,
      Provider<UpsellingConfigMigrator> upsellingConfigMigratorProvider) {
    return new OnModuleAppUpdateReceiver_MembersInjector(backupFoldersMigratorProvider, upsellingConfigMigratorProvider);
  }

  /**
   * Lets a caller set just this field and leave the other untouched, using a value it has already
   * obtained.
   */
  public static void injectBackupFoldersMigrator(OnModuleAppUpdateReceiver instance,
      BackupFoldersMigrator backupFoldersMigrator) {
    instance.backupFoldersMigrator = backupFoldersMigrator;
  }

  public static void injectUpsellingConfigMigrator(OnModuleAppUpdateReceiver instance,
      UpsellingConfigMigrator upsellingConfigMigrator) {
    instance.upsellingConfigMigrator = upsellingConfigMigrator;
  }
}
