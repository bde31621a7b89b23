/*
 * Adapts the module's provideBackgroundDispatcher method to Dagger's Factory interface. Both get()
 * and the static method call the module and reject a null result with NullPointerException, so a
 * missing dispatcher fails when it is injected.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TrackAndTraceInjectionModule_ProvideBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final TrackAndTraceInjectionModule module;

  private TrackAndTraceInjectionModule_ProvideBackgroundDispatcherFactory(
      TrackAndTraceInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // There is no caching here, and the component's DoubleCheck wrapper limits this to one call.
    return provideBackgroundDispatcher(module);
  }

  public static TrackAndTraceInjectionModule_ProvideBackgroundDispatcherFactory create(
      TrackAndTraceInjectionModule module) {
    return new TrackAndTraceInjectionModule_ProvideBackgroundDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideBackgroundDispatcher(
      TrackAndTraceInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundDispatcher());
  }
}
