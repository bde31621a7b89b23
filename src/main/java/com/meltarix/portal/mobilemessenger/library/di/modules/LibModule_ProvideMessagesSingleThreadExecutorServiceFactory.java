/*
 * Supplies the ExecutorService made by LibModule.provideMessagesSingleThreadExecutorService and
 * rejects a null result with a NullPointerException. There are no other dependencies, and each
 * get() calls the module method again, so whether callers share one executor is up to the module.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class LibModule_ProvideMessagesSingleThreadExecutorServiceFactory implements Factory<ExecutorService> {
  private final LibModule module;

  public LibModule_ProvideMessagesSingleThreadExecutorServiceFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return Preconditions.checkNotNull(
        module.provideMessagesSingleThreadExecutorService(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(LibModule module) {
    return new LibModule_ProvideMessagesSingleThreadExecutorServiceFactory(module);
  }
}
