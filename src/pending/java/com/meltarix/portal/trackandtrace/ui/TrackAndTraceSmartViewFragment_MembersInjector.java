/*
 * Fills the injected fields of the fragment. injectMembers takes one object from each provider and
 * writes it into the matching field through a static setter. The setters assign the fields
 * directly, which is why the fragment keeps them non-private. The setters can also be called on
 * their own, without providers.
 */
package com.meltarix.portal.trackandtrace.ui;

import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackAndTraceSmartViewFragment_MembersInjector implements MembersInjector<TrackAndTraceSmartViewFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again and may
   * receive new objects, depending on how they are scoped.
   */
  private final Provider<TrackAndTraceSmartViewPresenter> trackAndTraceSmartViewPresenterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<TrackAndTraceTrackingHelper> trackingHelperProvider;

  public TrackAndTraceSmartViewFragment_MembersInjector(
      Provider<TrackAndTraceSmartViewPresenter> trackAndTraceSmartViewPresenterProvider,
      Provider<Tracker> trackerProvider,
      Provider<TrackAndTraceTrackingHelper> trackingHelperProvider) {
    this.trackAndTraceSmartViewPresenterProvider = trackAndTraceSmartViewPresenterProvider;
    this.trackerProvider = trackerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<TrackAndTraceSmartViewFragment> create(
      Provider<TrackAndTraceSmartViewPresenter> trackAndTraceSmartViewPresenterProvider,
      Provider<Tracker> trackerProvider,
      Provider<TrackAndTraceTrackingHelper> trackingHelperProvider) {
    // Static shortcut with the same parameters as the constructor.
    return new TrackAndTraceSmartViewFragment_MembersInjector(trackAndTraceSmartViewPresenterProvider, trackerProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(TrackAndTraceSmartViewFragment instance) {
    // Injection order is presenter, tracker, then tracking helper. None of the values is checked
    // for null here.
    injectTrackAndTraceSmartViewPresenter(instance, trackAndTraceSmartViewPresenterProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectTrackingHelper(instance, trackingHelperProvider.get());
  }

  public static void injectTrackAndTraceSmartViewPresenter(TrackAndTraceSmartViewFragment instance,
      TrackAndTraceSmartViewPresenter trackAndTraceSmartViewPresenter) {
    instance.trackAndTraceSmartViewPresenter = trackAndTraceSmartViewPresenter;
  }

  public static void injectTracker(TrackAndTraceSmartViewFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectTrackingHelper(TrackAndTraceSmartViewFragment instance,
      TrackAndTraceTrackingHelper trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }
}
