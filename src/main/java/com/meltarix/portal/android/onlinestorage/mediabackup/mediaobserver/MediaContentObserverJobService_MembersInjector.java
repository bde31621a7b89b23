/*
 * Fills the four dependency fields of a MediaContentObserverJobService that is created outside the
 * dependency graph. create keeps one provider per dependency; injectMembers then pulls a value
 * from each provider and writes it through the matching static inject method, which assigns the
 * field directly. Each static inject method can also be called on its own to set a single field.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MediaContentObserverJobService_MembersInjector
    implements MembersInjector<MediaContentObserverJobService> {
  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

  private MediaContentObserverJobService_MembersInjector(
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider) {
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.autoBackupAdvertisingProvider = autoBackupAdvertisingProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.backupFolderHelperToolsProvider = backupFolderHelperToolsProvider;
  }

  @Override
  public void injectMembers(MediaContentObserverJobService instance) {
    // Fields are written in a fixed order: command executor, advertising, permissions, folder
    // helper tools. Each provider is queried only at injection time, so a provider that throws
    // leaves the earlier fields set and the later ones untouched.
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectAutoBackupAdvertising(instance, autoBackupAdvertisingProvider.get());
    injectAndroidPermissions(instance, androidPermissionsProvider.get());
    injectBackupFolderHelperTools(instance, backupFolderHelperToolsProvider.get());
  }

  /**
   * Returns the MembersInjector interface; the constructor is private, so this is the only way to
   * obtain an instance.
   */
  public static MembersInjector<MediaContentObserverJobService> create(
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider) {
    return new MediaContentObserverJobService_MembersInjector(
        rxCommandExecutorProvider,
        autoBackupAdvertisingProvider,
        androidPermissionsProvider,
        backupFolderHelperToolsProvider);
  }

  /**
   * Assigns the field directly, so the field must not be private in the service class; no null
   * check is done, so passing null leaves the field null.
   */
  public static void injectRxCommandExecutor(MediaContentObserverJobService instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectAutoBackupAdvertising(MediaContentObserverJobService instance,
      AutoBackupAdvertising autoBackupAdvertising) {
    instance.autoBackupAdvertising = autoBackupAdvertising;
  }

  public static void injectAndroidPermissions(MediaContentObserverJobService instance,
      AndroidPermissions androidPermissions) {
    instance.androidPermissions = androidPermissions;
  }

  public static void injectBackupFolderHelperTools(MediaContentObserverJobService instance,
      BackupFolderHelperTools backupFolderHelperTools) {
    instance.backupFolderHelperTools = backupFolderHelperTools;
  }
}
