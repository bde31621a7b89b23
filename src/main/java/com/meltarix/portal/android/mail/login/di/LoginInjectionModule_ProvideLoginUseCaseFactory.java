/*
 * Supplies a PerformLoginUseCase by calling the login injection module's no-argument provider
 * method each time get is called. Nothing is cached here.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.authentication.login.PerformLoginUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginInjectionModule_ProvideLoginUseCaseFactory implements Factory<PerformLoginUseCase> {
  private final LoginInjectionModule module;

  private LoginInjectionModule_ProvideLoginUseCaseFactory(LoginInjectionModule module) {
    this.module = module;
  }

  @Override
  public PerformLoginUseCase get() {
    return provideLoginUseCase(module);
  }

  public static LoginInjectionModule_ProvideLoginUseCaseFactory create(LoginInjectionModule module) {
    return new LoginInjectionModule_ProvideLoginUseCaseFactory(module);
  }

  public static PerformLoginUseCase provideLoginUseCase(LoginInjectionModule instance) {
    // A null from the module method raises a NullPointerException at this point rather than being
    // handed to the code that asked for it.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginUseCase());
  }
}
