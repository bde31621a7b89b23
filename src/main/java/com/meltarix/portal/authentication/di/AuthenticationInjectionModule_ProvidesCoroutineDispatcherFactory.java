/*
 * Supplies the CoroutineDispatcher chosen by the module's providesCoroutineDispatcher. The factory
 * holds only the module, so get() simply forwards it to the static method.
 */
package com.meltarix.portal.authentication.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthenticationInjectionModule_ProvidesCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvidesCoroutineDispatcherFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesCoroutineDispatcher(module);
  }

  public static AuthenticationInjectionModule_ProvidesCoroutineDispatcherFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvidesCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesCoroutineDispatcher(
      AuthenticationInjectionModule instance) {
    // The module is asked for a dispatcher on every call. A null dispatcher is rejected with a
    // NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineDispatcher());
  }
}
