/*
 * Supplies the module's TrackingModuleAdapter to Dagger without caching it itself. The component
 * wraps this factory in SingleCheck, so the reach tracker, the Tracking2 endpoint and the Tracker
 * share the adapter cached on first use.
 */
package com.meltarix.portal.android.mail.tracking.di;

import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingInjectionModule_ProvideModuleAdapterFactory implements Factory<TrackingModuleAdapter> {
  private final TrackingInjectionModule module;

  private TrackingInjectionModule_ProvideModuleAdapterFactory(TrackingInjectionModule module) {
    this.module = module;
  }

  @Override
  public TrackingModuleAdapter get() {
    return provideModuleAdapter(module);
  }

  public static TrackingInjectionModule_ProvideModuleAdapterFactory create(
      TrackingInjectionModule module) {
    return new TrackingInjectionModule_ProvideModuleAdapterFactory(module);
  }

  public static TrackingModuleAdapter provideModuleAdapter(TrackingInjectionModule instance) {
    // A null adapter fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideModuleAdapter());
  }
}
