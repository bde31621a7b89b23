/*
 * Supplies a TrackAndTraceModuleAdapter by calling the module's
 * provideTrackAndTraceModulesAdapter, which takes no dependencies. Its scope metadata is
 * dagger.Reusable, and get() calls the module again on each call.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class TrackAndTraceInjectionModule_ProvideTrackAndTraceModulesAdapterFactory implements Factory<TrackAndTraceModuleAdapter> {
  private final TrackAndTraceInjectionModule module;

  private TrackAndTraceInjectionModule_ProvideTrackAndTraceModulesAdapterFactory(
      TrackAndTraceInjectionModule module) {
    this.module = module;
  }

  @Override
  public TrackAndTraceModuleAdapter get() {
    // Nothing is stored between calls.
    return provideTrackAndTraceModulesAdapter(module);
  }

  public static TrackAndTraceInjectionModule_ProvideTrackAndTraceModulesAdapterFactory create(
      TrackAndTraceInjectionModule module) {
    return new TrackAndTraceInjectionModule_ProvideTrackAndTraceModulesAdapterFactory(module);
  }

  public static TrackAndTraceModuleAdapter provideTrackAndTraceModulesAdapter(
      TrackAndTraceInjectionModule instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackAndTraceModulesAdapter());
  }
}
