/*
 * Supplies a ScheduledExecutorService from LibModule.getSingleThreadExecutorService, a module
 * method with no dependencies.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class LibModule_GetSingleThreadExecutorServiceFactory
    implements Factory<ScheduledExecutorService> {
  private final LibModule module;

  public LibModule_GetSingleThreadExecutorServiceFactory(final LibModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again and keeps nothing here, so the module method decides whether
   * callers share one executor. A null return throws NullPointerException.
   */
  @Override
  public ScheduledExecutorService get() {
    return Preconditions.checkNotNull(
        module.getSingleThreadExecutorService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScheduledExecutorService> create(final LibModule module) {
    return new LibModule_GetSingleThreadExecutorServiceFactory(module);
  }
}
