/*
 * Creates the nested BackupFoldersMigrator.Migrator from an Android ContentResolver and the
 * SyncDatabaseHelper. This factory and the outer BackupFoldersMigrator factory each take their own
 * SyncDatabaseHelper provider. The two objects share a helper only if that binding hands back one
 * instance.
 */
package com.meltarix.portal.android.onlinestorage.receiver;

import android.content.ContentResolver;

import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupFoldersMigrator_Migrator_Factory implements Factory<BackupFoldersMigrator.Migrator> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private BackupFoldersMigrator_Migrator_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
  }

  @Override
  public BackupFoldersMigrator.Migrator get() {
    // Each call builds a new Migrator; the content resolver is fetched first, then the helper,
    // matching the constructor's parameter order.
    return new BackupFoldersMigrator.Migrator(contentResolverProvider.get(), syncDatabaseHelperProvider.get());
  }

  public static BackupFoldersMigrator_Migrator_Factory create(Provider<ContentResolver> contentResolverProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider) {
    return new BackupFoldersMigrator_Migrator_Factory(contentResolverProvider, syncDatabaseHelperProvider);
  }

  public static BackupFoldersMigrator.Migrator newInstance(ContentResolver contentResolver,
      SyncDatabaseHelper syncDatabaseHelper) {
    return new BackupFoldersMigrator.Migrator(contentResolver, syncDatabaseHelper);
  }
}
