/*
 * Builds TimeTracker objects for Dagger from a TimeRetriever provider passed to create(), which is
 * the only entry point because the constructor is private.
 */
package com.meltarix.portal.util;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeTracker_Factory implements Factory<TimeTracker> {
  private final Provider<TimeRetriever> timeRetrieverProvider;

  private TimeTracker_Factory(Provider<TimeRetriever> timeRetrieverProvider) {
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public TimeTracker get() {
    // Pulls a TimeRetriever on each call, so each get() returns a newly constructed tracker.
    return newInstance(timeRetrieverProvider.get());
  }

  public static TimeTracker_Factory create(Provider<TimeRetriever> timeRetrieverProvider) {
    return new TimeTracker_Factory(timeRetrieverProvider);
  }

  public static TimeTracker newInstance(TimeRetriever timeRetriever) {
    return new TimeTracker(timeRetriever);
  }
}
