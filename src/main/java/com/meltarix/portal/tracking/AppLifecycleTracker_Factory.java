/*
 * Dagger factory that builds AppLifecycleTracker objects and hands each one a lazily resolved
 * Tracker instead of a ready instance.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLifecycleTracker_Factory implements Factory<AppLifecycleTracker> {
  private final Provider<Tracker> trackerProvider;

  private AppLifecycleTracker_Factory(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AppLifecycleTracker get() {
    // DoubleCheck.lazy wraps the provider so that the Tracker is fetched on the first Lazy.get()
    // and then cached, and every call here creates a fresh Lazy and tracker.
    return newInstance(DoubleCheck.lazy(trackerProvider));
  }

  public static AppLifecycleTracker_Factory create(Provider<Tracker> trackerProvider) {
    return new AppLifecycleTracker_Factory(trackerProvider);
  }

  // Takes any Lazy the caller supplies and skips this factory's provider.
  public static AppLifecycleTracker newInstance(Lazy<Tracker> tracker) {
    return new AppLifecycleTracker(tracker);
  }
}
