/*
 * Exposes TrackerModule.provideTracker as a Dagger Factory of Tracker, forwarding every get() to
 * the module through a static null-checking helper.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final TrackerModule module;

  /**
   * Private, so create() is the entry point.
   */
  private TrackerModule_ProvideTrackerFactory(TrackerModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static TrackerModule_ProvideTrackerFactory create(TrackerModule module) {
    return new TrackerModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(TrackerModule instance) {
    // A null Tracker from the tracking component is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
