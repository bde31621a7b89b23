/*
 * Builds AlertCenterTracker instances for Dagger from a Tracker and a TimeRetriever. Each of the
 * two is fetched from its own Provider at the moment get() runs.
 */
package com.meltarix.portal.android.mail.alertcenter.tracking;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertCenterTracker_Factory implements Factory<AlertCenterTracker> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private AlertCenterTracker_Factory(Provider<Tracker> trackerProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.trackerProvider = trackerProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public AlertCenterTracker get() {
    // Both providers are queried on every call, and a fresh tracker is constructed each time.
    // Whether the Tracker and TimeRetriever are shared between trackers depends on how their
    // providers are bound.
    return newInstance(trackerProvider.get(), timeRetrieverProvider.get());
  }

  public static AlertCenterTracker_Factory create(Provider<Tracker> trackerProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new AlertCenterTracker_Factory(trackerProvider, timeRetrieverProvider);
  }

  public static AlertCenterTracker newInstance(Tracker tracker, TimeRetriever timeRetriever) {
    return new AlertCenterTracker(tracker, timeRetriever);
  }
}
