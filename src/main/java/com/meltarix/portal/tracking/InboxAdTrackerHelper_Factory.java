/*
 * Supplies InboxAdTrackerHelper instances whose only dependency is a Tracker. create keeps the
 * Tracker provider, and each get call asks it for a Tracker and passes that to newInstance, which
 * calls the constructor.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxAdTrackerHelper_Factory implements Factory<InboxAdTrackerHelper> {
  private final Provider<Tracker> trackerProvider;

  private InboxAdTrackerHelper_Factory(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public InboxAdTrackerHelper get() {
    return newInstance(trackerProvider.get());
  }

  public static InboxAdTrackerHelper_Factory create(Provider<Tracker> trackerProvider) {
    return new InboxAdTrackerHelper_Factory(trackerProvider);
  }

  public static InboxAdTrackerHelper newInstance(Tracker tracker) {
    return new InboxAdTrackerHelper(tracker);
  }
}
