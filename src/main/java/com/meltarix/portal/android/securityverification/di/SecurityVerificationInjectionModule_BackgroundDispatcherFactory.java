/*
 * Supplies the CoroutineDispatcher from SecurityVerificationInjectionModule.backgroundDispatcher
 * to Dagger. get and the static backgroundDispatcher both call the module method each time.
 * checkNotNullFromProvides throws NullPointerException if that method returns null. The component
 * wraps this factory in SingleCheck to reuse the first dispatcher.
 */
package com.meltarix.portal.android.securityverification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SecurityVerificationInjectionModule_BackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final SecurityVerificationInjectionModule module;

  private SecurityVerificationInjectionModule_BackgroundDispatcherFactory(
      SecurityVerificationInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return backgroundDispatcher(module);
  }

  public static SecurityVerificationInjectionModule_BackgroundDispatcherFactory create(
      SecurityVerificationInjectionModule module) {
    return new SecurityVerificationInjectionModule_BackgroundDispatcherFactory(module);
  }

  public static CoroutineDispatcher backgroundDispatcher(SecurityVerificationInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.backgroundDispatcher());
  }
}
