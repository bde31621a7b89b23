/*
 * Fills the seven dependency fields of a MediaUploader from a set of providers. A single instance
 * holds one provider per field and, on injectMembers, pulls a value from each provider and assigns
 * it. The static inject methods set one field at a time and can be called on their own. Assignment
 * works because the target fields are package-private in the same package.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Each field is final and set once in the constructor, so one injector can fill many MediaUploader
 * instances.
 */
public final class MediaUploader_MembersInjector implements MembersInjector<MediaUploader> {
  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<CancellableExecutor> transferServiceExecutorProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider;

  private final Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider;

  /**
   * Private so that instances are made only through create, which takes the providers in the same
   * order.
   */
  private MediaUploader_MembersInjector(Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<CancellableExecutor> transferServiceExecutorProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider,
      Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider) {
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.transferServiceExecutorProvider = transferServiceExecutorProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.singleEventStoragePermissionRevokedEventBusProvider = singleEventStoragePermissionRevokedEventBusProvider;
    this.photoBackupAnalyticsHelperProvider = photoBackupAnalyticsHelperProvider;
  }

  @Override
  public void injectMembers(MediaUploader instance) {
    injectSyncDatabaseHelper(instance, syncDatabaseHelperProvider.get());
    injectTransferServiceExecutor(instance, transferServiceExecutorProvider.get());
    injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    injectAndroidPermissions(instance, androidPermissionsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectSingleEventStoragePermissionRevokedEventBus(instance, singleEventStoragePermissionRevokedEventBusProvider.get());
    injectPhotoBackupAnalyticsHelper(instance, photoBackupAnalyticsHelperProvider.get());
  }

  /**
   * Wraps the providers without calling them; no dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<MediaUploader> create(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<CancellableExecutor> transferServiceExecutorProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider,
      Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider) {
    return new MediaUploader_MembersInjector(syncDatabaseHelperProvider, transferServiceExecutorProvider, autoUploadManagerProvider, androidPermissionsProvider, accountManagerProvider, singleEventStoragePermissionRevokedEventBusProvider, photoBackupAnalyticsHelperProvider);
  }

  /**
   * Assigns directly with no null check, so a null argument leaves the field null.
   */
  public static void injectSyncDatabaseHelper(MediaUploader instance,
      SyncDatabaseHelper syncDatabaseHelper) {
    instance.syncDatabaseHelper = syncDatabaseHelper;
  }

  public static void injectTransferServiceExecutor(MediaUploader instance,
      CancellableExecutor transferServiceExecutor) {
    instance.transferServiceExecutor = transferServiceExecutor;
  }

  public static void injectAutoUploadManager(MediaUploader instance,
      AutoUploadManager autoUploadManager) {
    instance.autoUploadManager = autoUploadManager;
  }

  public static void injectAndroidPermissions(MediaUploader instance,
      AndroidPermissions androidPermissions) {
    instance.androidPermissions = androidPermissions;
  }

  public static void injectAccountManager(MediaUploader instance,
      OnlineStorageAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSingleEventStoragePermissionRevokedEventBus(MediaUploader instance,
      SingleEventStoragePermissionRevokedEventBus singleEventStoragePermissionRevokedEventBus) {
    instance.singleEventStoragePermissionRevokedEventBus = singleEventStoragePermissionRevokedEventBus;
  }

  public static void injectPhotoBackupAnalyticsHelper(MediaUploader instance,
      PhotoBackupAnalyticsHelper photoBackupAnalyticsHelper) {
    instance.photoBackupAnalyticsHelper = photoBackupAnalyticsHelper;
  }
}
