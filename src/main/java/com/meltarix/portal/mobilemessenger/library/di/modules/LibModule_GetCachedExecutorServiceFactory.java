/*
 * Exposes LibModule's cached executor service as a Dagger Factory of ExecutorService. The module
 * is fixed at construction, and every get() asks it again.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class LibModule_GetCachedExecutorServiceFactory
    implements Factory<ExecutorService> {
  private final LibModule module;

  public LibModule_GetCachedExecutorServiceFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // The module is asked anew on each call, and a null result throws NullPointerException rather
    // than reaching the consumer.
    return Preconditions.checkNotNull(
        module.getCachedExecutorService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(LibModule module) {
    return new LibModule_GetCachedExecutorServiceFactory(module);
  }
}
