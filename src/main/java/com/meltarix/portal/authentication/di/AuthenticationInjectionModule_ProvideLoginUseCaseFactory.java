/*
 * Binds the PerformLoginUseCase interface by passing a PerformLoginUseCaseImpl to the module's
 * provideLoginUseCase(). create() keeps the module and a provider of the implementation; get()
 * pulls one implementation, and the module decides what to return for the interface.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.authentication.login.PerformLoginUseCase;
import com.meltarix.portal.authentication.login.PerformLoginUseCaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthenticationInjectionModule_ProvideLoginUseCaseFactory implements Factory<PerformLoginUseCase> {
  private final AuthenticationInjectionModule module;

  private final Provider<PerformLoginUseCaseImpl> loginUseCaseProvider;

  private AuthenticationInjectionModule_ProvideLoginUseCaseFactory(
      AuthenticationInjectionModule module,
      Provider<PerformLoginUseCaseImpl> loginUseCaseProvider) {
    this.module = module;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public PerformLoginUseCase get() {
    // The implementation is requested from its provider on every call, before the module method
    // runs.
    return provideLoginUseCase(module, loginUseCaseProvider.get());
  }

  public static AuthenticationInjectionModule_ProvideLoginUseCaseFactory create(
      AuthenticationInjectionModule module,
      Provider<PerformLoginUseCaseImpl> loginUseCaseProvider) {
    return new AuthenticationInjectionModule_ProvideLoginUseCaseFactory(module, loginUseCaseProvider);
  }

  public static PerformLoginUseCase provideLoginUseCase(AuthenticationInjectionModule instance,
      PerformLoginUseCaseImpl loginUseCase) {
    // The module's result is checked for null, which throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginUseCase(loginUseCase));
  }
}
