/*
 * Wraps LoginInjectionModule.provideCoroutineDispatcher as a Dagger Factory; the login component
 * passes create() into SingleCheck, so get() normally runs once per component.
 */
package com.meltarix.portal.android.mail.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginInjectionModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final LoginInjectionModule module;

  private LoginInjectionModule_ProvideCoroutineDispatcherFactory(LoginInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher(module);
  }

  public static LoginInjectionModule_ProvideCoroutineDispatcherFactory create(
      LoginInjectionModule module) {
    return new LoginInjectionModule_ProvideCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideCoroutineDispatcher(LoginInjectionModule instance) {
    // A null dispatcher from the module throws NullPointerException instead of reaching
    // AppUpdateRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcher());
  }
}
