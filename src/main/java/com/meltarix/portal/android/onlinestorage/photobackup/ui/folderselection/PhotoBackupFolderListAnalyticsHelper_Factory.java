/*
 * Builds PhotoBackupFolderListAnalyticsHelper objects from an Analytics dependency. create stores
 * the Analytics provider without resolving it. Each get call asks that provider once and hands the
 * result to newInstance, which callers can also use directly when they already hold an Analytics
 * object.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoBackupFolderListAnalyticsHelper_Factory implements Factory<PhotoBackupFolderListAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private PhotoBackupFolderListAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PhotoBackupFolderListAnalyticsHelper get() {
    return newInstance(analyticsProvider.get());
  }

  public static PhotoBackupFolderListAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider) {
    return new PhotoBackupFolderListAnalyticsHelper_Factory(analyticsProvider);
  }

  public static PhotoBackupFolderListAnalyticsHelper newInstance(Analytics analytics) {
    return new PhotoBackupFolderListAnalyticsHelper(analytics);
  }
}
