/*
 * Assigns a Tracker from its provider to the tracker field of an existing
 * OnlineStoragePclActionExecutor. injectMembers gets a new value on each call. The static
 * injectTracker sets the field from a value the caller already holds.
 */
package com.meltarix.portal.android.onlinestorage.pcl;

import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineStoragePclActionExecutor_MembersInjector implements MembersInjector<OnlineStoragePclActionExecutor> {
  private final Provider<Tracker> trackerProvider;

  public OnlineStoragePclActionExecutor_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<OnlineStoragePclActionExecutor> create(
      Provider<Tracker> trackerProvider) {
    return new OnlineStoragePclActionExecutor_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(OnlineStoragePclActionExecutor instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(OnlineStoragePclActionExecutor instance, Tracker tracker) {
    // The field must be visible within this package.
    instance.tracker = tracker;
  }
}
