/*
 * Supplies a TrackingSender to Dagger from TrackingInjectionModule.provideTrackingSender, which
 * takes no dependencies, so the factory holds only the module instance.
 */
package com.meltarix.portal.android.mail.tracking.di;

import com.meltarix.portal.android.mail.tracking.adtracker.TrackingSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingInjectionModule_ProvideTrackingSenderFactory implements Factory<TrackingSender> {
  private final TrackingInjectionModule module;

  private TrackingInjectionModule_ProvideTrackingSenderFactory(TrackingInjectionModule module) {
    this.module = module;
  }

  @Override
  public TrackingSender get() {
    return provideTrackingSender(module);
  }

  public static TrackingInjectionModule_ProvideTrackingSenderFactory create(
      TrackingInjectionModule module) {
    return new TrackingInjectionModule_ProvideTrackingSenderFactory(module);
  }

  public static TrackingSender provideTrackingSender(TrackingInjectionModule instance) {
    // Every get calls the module method again. A null result throws a NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingSender());
  }
}
