/*
 * Exposes the module's provideContext method as a Factory. Each get() calls the module anew and
 * throws NullPointerException if it returns null. Caching, where wanted, comes from the wrapper
 * the component applies.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackAndTraceInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final TrackAndTraceInjectionModule module;

  private TrackAndTraceInjectionModule_ProvideContextFactory(TrackAndTraceInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static TrackAndTraceInjectionModule_ProvideContextFactory create(
      TrackAndTraceInjectionModule module) {
    return new TrackAndTraceInjectionModule_ProvideContextFactory(module);
  }

  public static Context provideContext(TrackAndTraceInjectionModule instance) {
    // The null check runs on every call, since nothing is cached here.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
