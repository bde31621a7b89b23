/*
 * Fills the syncDatabaseHelper field of a LoadBackupFolderListCommand from a Dagger provider; the
 * tools field is left alone.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadBackupFolderListCommand_MembersInjector
    implements MembersInjector<LoadBackupFolderListCommand> {
  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  public LoadBackupFolderListCommand_MembersInjector(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider) {
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
  }

  public static MembersInjector<LoadBackupFolderListCommand> create(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider) {
    return new LoadBackupFolderListCommand_MembersInjector(syncDatabaseHelperProvider);
  }

  /**
   * Pulls one SyncDatabaseHelper per call and assigns it through the static setter; the command's
   * tools field is set by its own constructor, not here.
   */
  @Override
  public void injectMembers(LoadBackupFolderListCommand instance) {
    injectSyncDatabaseHelper(instance, syncDatabaseHelperProvider.get());
  }

  /**
   * Writes the package-visible field directly with no null check, so callers can set a helper
   * without a provider.
   */
  public static void injectSyncDatabaseHelper(
      LoadBackupFolderListCommand instance, SyncDatabaseHelper syncDatabaseHelper) {
    instance.syncDatabaseHelper = syncDatabaseHelper;
  }
}
