/*
 * Supplies the CoroutineDispatcher from ApplicationModule.provideNamedBackgroundDispatcher through
 * a Factory and asks the module on every get(). Its structure matches the main-dispatcher factory;
 * the only difference is which module method it calls.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationModule_ProvideNamedBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideNamedBackgroundDispatcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideNamedBackgroundDispatcher(module);
  }

  public static ApplicationModule_ProvideNamedBackgroundDispatcherFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideNamedBackgroundDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideNamedBackgroundDispatcher(ApplicationModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNamedBackgroundDispatcher());
  }
}
