/*
 * Dagger factory that builds Android11PermissionsMigrator from three providers: AutoUploadManager,
 * TimeTracker and AndroidPermissions. Callers get a factory through create. Each get() then reads
 * all three providers and passes the values to newInstance, which calls the constructor in the
 * same argument order.
 */
package com.meltarix.portal.android.onlinestorage.modules;

import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeTracker;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Android11PermissionsMigrator_Factory implements Factory<Android11PermissionsMigrator> {
  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<TimeTracker> timeTrackerProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private Android11PermissionsMigrator_Factory(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider) {
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.timeTrackerProvider = timeTrackerProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
  }

  @Override
  public Android11PermissionsMigrator get() {
    // The providers are asked again on every call, so each get() returns a newly constructed
    // migrator.
    return newInstance(autoUploadManagerProvider.get(), timeTrackerProvider.get(), androidPermissionsProvider.get());
  }

  public static Android11PermissionsMigrator_Factory create(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider) {
    return new Android11PermissionsMigrator_Factory(autoUploadManagerProvider, timeTrackerProvider, androidPermissionsProvider);
  }

  /**
   * Static path for building the migrator from dependencies that are already resolved, without
   * going through providers.
   */
  public static Android11PermissionsMigrator newInstance(AutoUploadManager autoUploadManager,
      TimeTracker timeTracker, AndroidPermissions androidPermissions) {
    return new Android11PermissionsMigrator(autoUploadManager, timeTracker, androidPermissions);
  }
}
