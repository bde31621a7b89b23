/*
 * Wraps TrackerModule.provideSingleThreadedExecutorService in Dagger's Factory interface, with a
 * null check on the module's result.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class TrackerModule_ProvideSingleThreadedExecutorServiceFactory implements Factory<ExecutorService> {
  private final TrackerModule module;

  private TrackerModule_ProvideSingleThreadedExecutorServiceFactory(TrackerModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // TrackerModule builds a new executor per call, so each get() yields a separate executor with
    // its own thread; nothing in this class shuts any of them down.
    return provideSingleThreadedExecutorService(module);
  }

  public static TrackerModule_ProvideSingleThreadedExecutorServiceFactory create(
      TrackerModule module) {
    return new TrackerModule_ProvideSingleThreadedExecutorServiceFactory(module);
  }

  public static ExecutorService provideSingleThreadedExecutorService(TrackerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSingleThreadedExecutorService());
  }
}
