/*
 * A Dagger MembersInjector for BackupFolderHelperTools that fills five package-visible fields of
 * an existing instance. It keeps one Provider per field, resolves each once per injectMembers
 * call, and routes the value through a static setter that writes the field directly.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManager;
import com.meltarix.portal.android.onlinestorage.utils.SystemPermission;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupFolderHelperTools_MembersInjector implements MembersInjector<BackupFolderHelperTools> {
  private final Provider<Context> contextProvider;

  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<SystemPermission> systemPermissionProvider;

  private final Provider<CameraFolderDetector> cameraFolderDetectorProvider;

  /**
   * The Providers are kept unresolved, so building the injector creates none of the five
   * dependencies.
   */
  public BackupFolderHelperTools_MembersInjector(Provider<Context> contextProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SystemPermission> systemPermissionProvider,
      Provider<CameraFolderDetector> cameraFolderDetectorProvider) {
    this.contextProvider = contextProvider;
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.systemPermissionProvider = systemPermissionProvider;
    this.cameraFolderDetectorProvider = cameraFolderDetectorProvider;
  }

  /**
   * Does the same as the constructor but returns the result as the MembersInjector interface.
   */
  public static MembersInjector<BackupFolderHelperTools> create(Provider<Context> contextProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SystemPermission> systemPermissionProvider,
      Provider<CameraFolderDetector> cameraFolderDetectorProvider) {
    return new BackupFolderHelperTools_MembersInjector(contextProvider, syncDatabaseHelperProvider, notificationManagerProvider, systemPermissionProvider, cameraFolderDetectorProvider);
  }

  @Override
  public void injectMembers(BackupFolderHelperTools instance) {
    // Each Provider is asked once per call, in field order. If one throws, the fields after it
    // keep their previous values, which on a new instance means null.
    injectContext(instance, contextProvider.get());
    injectSyncDatabaseHelper(instance, syncDatabaseHelperProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectSystemPermission(instance, systemPermissionProvider.get());
    injectCameraFolderDetector(instance, cameraFolderDetectorProvider.get());
  }

  /**
   * The static setters assign without checks, so passing null clears the field. They let a caller
   * set one dependency without touching the others.
   */
  public static void injectContext(BackupFolderHelperTools instance, Context context) {
    instance.context = context;
  }

  public static void injectSyncDatabaseHelper(BackupFolderHelperTools instance,
      SyncDatabaseHelper syncDatabaseHelper) {
    instance.syncDatabaseHelper = syncDatabaseHelper;
  }

  public static void injectNotificationManager(BackupFolderHelperTools instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectSystemPermission(BackupFolderHelperTools instance,
      SystemPermission systemPermission) {
    instance.systemPermission = systemPermission;
  }

  /**
   * This is the last field injectMembers writes, so it is set only if all four earlier Providers
   * returned normally.
   */
  public static void injectCameraFolderDetector(BackupFolderHelperTools instance,
      CameraFolderDetector cameraFolderDetector) {
    instance.cameraFolderDetector = cameraFolderDetector;
  }
}
