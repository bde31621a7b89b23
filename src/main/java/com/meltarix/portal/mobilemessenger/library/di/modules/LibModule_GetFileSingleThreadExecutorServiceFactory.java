/*
 * Provides the ExecutorService returned by LibModule.getFileSingleThreadExecutorService(). It
 * differs from the other ExecutorService factories only in the module method it calls.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class LibModule_GetFileSingleThreadExecutorServiceFactory
    implements Factory<ExecutorService> {
  private final LibModule module;

  public LibModule_GetFileSingleThreadExecutorServiceFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // The module is consulted on each call, and a null executor throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.getFileSingleThreadExecutorService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(LibModule module) {
    return new LibModule_GetFileSingleThreadExecutorServiceFactory(module);
  }
}
