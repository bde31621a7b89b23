/*
 * Builds ActivityLifecycleTracker instances and hands each one a Lazy over the Tracker provider
 * instead of a Tracker, so no Tracker is obtained while the lifecycle tracker is being built.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityLifecycleTracker_Factory implements Factory<ActivityLifecycleTracker> {
  private final Provider<Tracker> trackerHelperProvider;

  private ActivityLifecycleTracker_Factory(Provider<Tracker> trackerHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
  }

  @Override
  public ActivityLifecycleTracker get() {
    // DoubleCheck.lazy calls the provider at most once, on the first Lazy.get, and caches that
    // Tracker; a new Lazy is made on each get call.
    return newInstance(DoubleCheck.lazy(trackerHelperProvider));
  }

  public static ActivityLifecycleTracker_Factory create(
      Provider<Tracker> trackerHelperProvider) {
    return new ActivityLifecycleTracker_Factory(trackerHelperProvider);
  }

  public static ActivityLifecycleTracker newInstance(Lazy<Tracker> trackerHelper) {
    return new ActivityLifecycleTracker(trackerHelper);
  }
}
