/*
 * Exposes the CoroutineDispatcher returned by ApplicationModule.provideMainDispatcher through a
 * Factory; the module is its only input.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideMainDispatcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // The module decides which dispatcher this is; this factory only passes the module's answer
    // on.
    return provideMainDispatcher(module);
  }

  public static ApplicationModule_ProvideMainDispatcherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMainDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideMainDispatcher(ApplicationModule instance) {
    // A NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMainDispatcher());
  }
}
