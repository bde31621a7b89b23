/*
 * Fills the mailTracker field of a TrackerSingleton from a Tracker provider. The provider is
 * stored at construction and queried once per injectMembers call, so each injection receives
 * whatever instance the provider returns at that moment.
 */
package com.meltarix.portal.tracking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackerSingleton_MembersInjector implements MembersInjector<TrackerSingleton> {
  private final Provider<Tracker> mailTrackerProvider;

  public TrackerSingleton_MembersInjector(Provider<Tracker> mailTrackerProvider) {
    this.mailTrackerProvider = mailTrackerProvider;
  }

  public static MembersInjector<TrackerSingleton> create(Provider<Tracker> mailTrackerProvider) {
    return new TrackerSingleton_MembersInjector(mailTrackerProvider);
  }

  @Override
  public void injectMembers(TrackerSingleton instance) {
    injectMailTracker(instance, mailTrackerProvider.get());
  }

  public static void injectMailTracker(TrackerSingleton instance, Tracker mailTracker) {
    instance.mailTracker = mailTracker;
  }
}
