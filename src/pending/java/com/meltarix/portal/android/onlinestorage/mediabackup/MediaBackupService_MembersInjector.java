/*
 * Dagger members injector for MediaBackupService that supplies its three @Inject fields: the
 * advertising content observer, the media observer executor and the backup folder helper tools.
 * injectMembers resolves each provider when it runs and writes the results straight into
 * package-visible fields through static helpers. The service reads the executor and helper tools
 * in onCreate to construct its MediaObserver, so they must be set before that constructor call or
 * it receives null.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.AutoBackupAdvertisingContentObserver;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObserverExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaBackupService_MembersInjector implements MembersInjector<MediaBackupService> {
  /**
   * Providers are stored unresolved, and nothing is fetched until injectMembers runs; create only
   * wraps them in a new injector.
   */
  private final Provider<AutoBackupAdvertisingContentObserver> autoBackupAdvertisingContentObserverProvider;

  private final Provider<MediaObserverExecutor> mediaObserverExecutorProvider;

  private final Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

  public MediaBackupService_MembersInjector(
      Provider<AutoBackupAdvertisingContentObserver> autoBackupAdvertisingContentObserverProvider,
      Provider<MediaObserverExecutor> mediaObserverExecutorProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider) {
    this.autoBackupAdvertisingContentObserverProvider = autoBackupAdvertisingContentObserverProvider;
    this.mediaObserverExecutorProvider = mediaObserverExecutorProvider;
    this.backupFolderHelperToolsProvider = backupFolderHelperToolsProvider;
  }

  public static MembersInjector<MediaBackupService> create(
      Provider<AutoBackupAdvertisingContentObserver> autoBackupAdvertisingContentObserverProvider,
      Provider<MediaObserverExecutor> mediaObserverExecutorProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider) {
    return new MediaBackupService_MembersInjector(autoBackupAdvertisingContentObserverProvider, mediaObserverExecutorProvider, backupFolderHelperToolsProvider);
  }

  @Override
  public void injectMembers(MediaBackupService instance) {
    // The fields are set in declaration order, and each value comes from a fresh get call, so
    // sharing across services depends on the provider bindings.
    injectAutoBackupAdvertisingContentObserver(instance, autoBackupAdvertisingContentObserverProvider.get());
    injectMediaObserverExecutor(instance, mediaObserverExecutorProvider.get());
    injectBackupFolderHelperTools(instance, backupFolderHelperToolsProvider.get());
  }

  /**
   * Static helpers let one field be set without an injector instance; each one overwrites the
   * current value, including with null.
   */
  public static void injectAutoBackupAdvertisingContentObserver(MediaBackupService instance,
      AutoBackupAdvertisingContentObserver autoBackupAdvertisingContentObserver) {
    instance.autoBackupAdvertisingContentObserver = autoBackupAdvertisingContentObserver;
  }

  public static void injectMediaObserverExecutor(MediaBackupService instance,
      MediaObserverExecutor mediaObserverExecutor) {
    instance.mediaObserverExecutor = mediaObserverExecutor;
  }

  /**
   * The folder helper set here is the same object MediaBackupService passes to MediaObserver,
   * which calls syncBackupFolders on it before each backup start.
   */
  public static void injectBackupFolderHelperTools(MediaBackupService instance,
      BackupFolderHelperTools backupFolderHelperTools) {
    instance.backupFolderHelperTools = backupFolderHelperTools;
  }
}
