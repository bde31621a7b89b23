/*
 * Dagger members injector that fills the tracker field of TimelineSearchSpotlightOverlay after the
 * overlay is constructed: injectMembers fetches a tracker from the provider and hands it to
 * injectTracker.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.searchspotlight;

import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimelineSearchSpotlightOverlay_MembersInjector implements MembersInjector<TimelineSearchSpotlightOverlay> {
  private final Provider<Tracker> trackerProvider;

  public TimelineSearchSpotlightOverlay_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TimelineSearchSpotlightOverlay> create(Provider<Tracker> trackerProvider) {
    return new TimelineSearchSpotlightOverlay_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(TimelineSearchSpotlightOverlay instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(TimelineSearchSpotlightOverlay instance, Tracker tracker) {
    // Writes the field directly, so tracker must stay non-private in the overlay for this
    // assignment to compile.
    instance.tracker = tracker;
  }
}
