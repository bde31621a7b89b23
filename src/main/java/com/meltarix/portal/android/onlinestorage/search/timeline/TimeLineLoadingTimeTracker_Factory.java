package com.meltarix.portal.android.onlinestorage.search.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies TimeLineLoadingTimeTracker instances from a TimeTracker provider. create stores the
 * provider, get resolves it, and newInstance passes the TimeTracker to the constructor.
 */
public final class TimeLineLoadingTimeTracker_Factory implements Factory<TimeLineLoadingTimeTracker> {
  private final Provider<TimeTracker> timeTrackerProvider;

  private TimeLineLoadingTimeTracker_Factory(Provider<TimeTracker> timeTrackerProvider) {
    this.timeTrackerProvider = timeTrackerProvider;
  }

  @Override
  public TimeLineLoadingTimeTracker get() {
    // One new tracker per call; whether trackers share a TimeTracker is decided by the provider,
    // not here.
    return newInstance(timeTrackerProvider.get());
  }

  public static TimeLineLoadingTimeTracker_Factory create(
      Provider<TimeTracker> timeTrackerProvider) {
    return new TimeLineLoadingTimeTracker_Factory(timeTrackerProvider);
  }

  public static TimeLineLoadingTimeTracker newInstance(TimeTracker timeTracker) {
    return new TimeLineLoadingTimeTracker(timeTracker);
  }
}
