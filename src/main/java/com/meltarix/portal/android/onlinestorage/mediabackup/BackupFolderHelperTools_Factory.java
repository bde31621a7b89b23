/*
 * Dagger factory that builds BackupFolderHelperTools from seven providers, one per constructor
 * argument. create is the only way to obtain the factory, since its constructor is private; get
 * then resolves every provider anew and passes the values, in constructor order, to newInstance.
 * Because newInstance calls the constructor directly, each get call yields a new
 * BackupFolderHelperTools unless the surrounding component caches it.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupFolderHelperTools_Factory implements Factory<BackupFolderHelperTools> {
  /**
   * Providers are stored unresolved, so no dependency is created until get is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<BackupNotificationManager> backupNotificationManagerProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<CameraFolderDetector> cameraFolderDetectorProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider;

  private BackupFolderHelperTools_Factory(Provider<Context> contextProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<BackupNotificationManager> backupNotificationManagerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<CameraFolderDetector> cameraFolderDetectorProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider) {
    this.contextProvider = contextProvider;
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.backupNotificationManagerProvider = backupNotificationManagerProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.cameraFolderDetectorProvider = cameraFolderDetectorProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.backupFolderSizeHelperProvider = backupFolderSizeHelperProvider;
  }

  /**
   * Each dependency is fetched from its provider at call time, in the order the
   * BackupFolderHelperTools constructor expects.
   */
  @Override
  public BackupFolderHelperTools get() {
    return newInstance(contextProvider.get(), syncDatabaseHelperProvider.get(), backupNotificationManagerProvider.get(), androidPermissionsProvider.get(), cameraFolderDetectorProvider.get(), mediaStoreHelperProvider.get(), backupFolderSizeHelperProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory without resolving any of them.
   */
  public static BackupFolderHelperTools_Factory create(Provider<Context> contextProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<BackupNotificationManager> backupNotificationManagerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<CameraFolderDetector> cameraFolderDetectorProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider) {
    return new BackupFolderHelperTools_Factory(contextProvider, syncDatabaseHelperProvider, backupNotificationManagerProvider, androidPermissionsProvider, cameraFolderDetectorProvider, mediaStoreHelperProvider, backupFolderSizeHelperProvider);
  }

  /**
   * Lets callers that already hold every dependency build the helper directly, bypassing the
   * providers.
   */
  public static BackupFolderHelperTools newInstance(Context context,
      SyncDatabaseHelper syncDatabaseHelper, BackupNotificationManager backupNotificationManager,
      AndroidPermissions androidPermissions, CameraFolderDetector cameraFolderDetector,
      MediaStoreHelper mediaStoreHelper, BackupFolderSizeHelper backupFolderSizeHelper) {
    return new BackupFolderHelperTools(context, syncDatabaseHelper, backupNotificationManager, androidPermissions, cameraFolderDetector, mediaStoreHelper, backupFolderSizeHelper);
  }
}
