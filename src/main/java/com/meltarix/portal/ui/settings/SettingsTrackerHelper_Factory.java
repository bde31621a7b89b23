/*
 * Supplies SettingsTrackerHelper objects for Dagger by fetching a Tracker from the held provider
 * on each get call and passing it to the constructor, so each call builds a new helper.
 */
package com.meltarix.portal.ui.settings;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsTrackerHelper_Factory implements Factory<SettingsTrackerHelper> {
  private final Provider<Tracker> trackerProvider;

  public SettingsTrackerHelper_Factory(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SettingsTrackerHelper get() {
    return newInstance(trackerProvider.get());
  }

  public static SettingsTrackerHelper_Factory create(Provider<Tracker> trackerProvider) {
    return new SettingsTrackerHelper_Factory(trackerProvider);
  }

  /**
   * Static path that bypasses the provider, so callers can hand in a Tracker directly.
   */
  public static SettingsTrackerHelper newInstance(Tracker tracker) {
    return new SettingsTrackerHelper(tracker);
  }
}
