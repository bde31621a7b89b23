/*
 * Wraps LibModule.getExecutorService() as a Dagger Factory of ExecutorService and null-checks the
 * module's result on each get().
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class LibModule_GetExecutorServiceFactory
    implements Factory<ExecutorService> {
  private final LibModule module;

  public LibModule_GetExecutorServiceFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // This calls a different module method from the cached and file single-thread executor
    // factories, even though all three produce the same ExecutorService type.
    return Preconditions.checkNotNull(
        module.getExecutorService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(LibModule module) {
    return new LibModule_GetExecutorServiceFactory(module);
  }
}
