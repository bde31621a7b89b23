/*
 * Builds AutoUploadTrackingHelper objects for Dagger from four providers: analytics, tracker
 * storage, Android permission checks and the current time. create wires the providers into a
 * factory once. Each later get call asks every provider for a value and passes the four results to
 * newInstance, which calls the constructor in the same order. The binding is unscoped and nothing
 * is cached here, so each get yields a separate helper.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.apps.android.core.analytics.Analytics;
import com.meltarix.portal.apps.android.core.analytics.internal.TrackerStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutoUploadTrackingHelper_Factory implements Factory<AutoUploadTrackingHelper> {
  /**
   * Providers are held rather than values, so the dependencies are fetched only when get builds a
   * helper.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<TrackerStore> trackerStoreProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private AutoUploadTrackingHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<TrackerStore> trackerStoreProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<CurrentTime> currentTimeProvider) {
    this.analyticsProvider = analyticsProvider;
    this.trackerStoreProvider = trackerStoreProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public AutoUploadTrackingHelper get() {
    // Providers are read in the order analytics, tracker store, permissions, time, which is also
    // the argument order newInstance and the constructor expect.
    return newInstance(analyticsProvider.get(), trackerStoreProvider.get(), androidPermissionsProvider.get(), currentTimeProvider.get());
  }

  public static AutoUploadTrackingHelper_Factory create(Provider<Analytics> analyticsProvider,
      Provider<TrackerStore> trackerStoreProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<CurrentTime> currentTimeProvider) {
    return new AutoUploadTrackingHelper_Factory(analyticsProvider, trackerStoreProvider, androidPermissionsProvider, currentTimeProvider);
  }

  public static AutoUploadTrackingHelper newInstance(Analytics analytics,
      TrackerStore trackerStore, AndroidPermissions androidPermissions, CurrentTime currentTime) {
    return new AutoUploadTrackingHelper(analytics, trackerStore, androidPermissions, currentTime);
  }
}
