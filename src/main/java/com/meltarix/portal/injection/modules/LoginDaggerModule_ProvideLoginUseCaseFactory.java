package com.meltarix.portal.injection.modules;

import com.meltarix.portal.authentication.login.PerformLoginUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a PerformLoginUseCase from LoginDaggerModule with no extra dependencies. get()
 * delegates through the static method to the module.
 */
public final class LoginDaggerModule_ProvideLoginUseCaseFactory implements Factory<PerformLoginUseCase> {
  private final LoginDaggerModule module;

  private LoginDaggerModule_ProvideLoginUseCaseFactory(LoginDaggerModule module) {
    this.module = module;
  }

  @Override
  public PerformLoginUseCase get() {
    // No caching is done here; each call asks the module again.
    return provideLoginUseCase(module);
  }

  public static LoginDaggerModule_ProvideLoginUseCaseFactory create(LoginDaggerModule module) {
    return new LoginDaggerModule_ProvideLoginUseCaseFactory(module);
  }

  public static PerformLoginUseCase provideLoginUseCase(LoginDaggerModule instance) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginUseCase());
  }
}
