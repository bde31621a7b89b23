/*
 * Supplies TimeTracker instances from a CurrentTime provider; create stores it, get resolves it,
 * newInstance constructs.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimeTracker_Factory implements Factory<TimeTracker> {
  /**
   * Although named timeProvider, this field holds a Provider of CurrentTime, whereas the
   * newInstance parameter with the same name is the resolved CurrentTime itself.
   */
  private final Provider<CurrentTime> timeProvider;

  private TimeTracker_Factory(Provider<CurrentTime> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public TimeTracker get() {
    // Resolves CurrentTime afresh on each call and wraps it in a new TimeTracker.
    return newInstance(timeProvider.get());
  }

  public static TimeTracker_Factory create(Provider<CurrentTime> timeProvider) {
    return new TimeTracker_Factory(timeProvider);
  }

  public static TimeTracker newInstance(CurrentTime timeProvider) {
    return new TimeTracker(timeProvider);
  }
}
