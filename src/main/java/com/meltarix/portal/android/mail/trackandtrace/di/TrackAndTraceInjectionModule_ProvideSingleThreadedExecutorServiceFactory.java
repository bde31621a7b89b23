/*
 * Supplies an ExecutorService bound under a javax.inject.Named qualifier by forwarding to the
 * module's provideSingleThreadedExecutorService. The scope metadata is empty, and get() asks the
 * module anew on each call.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class TrackAndTraceInjectionModule_ProvideSingleThreadedExecutorServiceFactory implements Factory<ExecutorService> {
  private final TrackAndTraceInjectionModule module;

  private TrackAndTraceInjectionModule_ProvideSingleThreadedExecutorServiceFactory(
      TrackAndTraceInjectionModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // Whether repeated calls share one executor depends entirely on the module, because this
    // factory stores nothing.
    return provideSingleThreadedExecutorService(module);
  }

  public static TrackAndTraceInjectionModule_ProvideSingleThreadedExecutorServiceFactory create(
      TrackAndTraceInjectionModule module) {
    return new TrackAndTraceInjectionModule_ProvideSingleThreadedExecutorServiceFactory(module);
  }

  public static ExecutorService provideSingleThreadedExecutorService(
      TrackAndTraceInjectionModule instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSingleThreadedExecutorService());
  }
}
