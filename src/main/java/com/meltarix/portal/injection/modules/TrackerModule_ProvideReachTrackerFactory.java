/*
 * Exposes TrackerModule.provideReachTracker as a Dagger Factory; get() goes through the static
 * helper, which asks the module and rejects a null ReachTracker.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.tracking.ReachTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerModule_ProvideReachTrackerFactory implements Factory<ReachTracker> {
  private final TrackerModule module;

  private TrackerModule_ProvideReachTrackerFactory(TrackerModule module) {
    this.module = module;
  }

  @Override
  public ReachTracker get() {
    return provideReachTracker(module);
  }

  public static TrackerModule_ProvideReachTrackerFactory create(TrackerModule module) {
    return new TrackerModule_ProvideReachTrackerFactory(module);
  }

  public static ReachTracker provideReachTracker(TrackerModule instance) {
    // The module reads the tracking component on each call, so this returns whatever that
    // component currently gives; a null becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReachTracker());
  }
}
