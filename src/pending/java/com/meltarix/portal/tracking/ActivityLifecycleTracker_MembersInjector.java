/*
 * Fills the tracker, performance tracker and context fields of an already created
 * ActivityLifecycleTracker from Dagger providers. injectMembers reads each provider once per call
 * and hands the value to a static setter; the setters can also be called alone to set a single
 * field.
 */
package com.meltarix.portal.tracking;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityLifecycleTracker_MembersInjector
    implements MembersInjector<ActivityLifecycleTracker> {
  /**
   * This provider yields a Tracker, which is written to the trackerHelper field.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<Context> contextProvider;

  public ActivityLifecycleTracker_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<Context> contextProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ActivityLifecycleTracker> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<Context> contextProvider) {
    return new ActivityLifecycleTracker_MembersInjector(trackerHelperProvider, performanceTrackerProvider, contextProvider);
  }

  @Override
  public void injectMembers(ActivityLifecycleTracker instance) {
    // Fields are written in this order, so if a later provider throws, the instance is left with
    // only the earlier fields set.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectPerformanceTracker(instance, performanceTrackerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectTrackerHelper(ActivityLifecycleTracker instance,
      Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectPerformanceTracker(ActivityLifecycleTracker instance,
      PerformanceTracker performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }

  public static void injectContext(ActivityLifecycleTracker instance, Context context) {
    instance.context = context;
  }
}
