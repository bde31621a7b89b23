/*
 * Binds ReloginWithCodeGrantUseCase by passing a ReloginWithCodeGrantUseCaseImpl, resolved from
 * its own provider, to the module's provideReloginWithCodeGrantUseCase. The module decides what is
 * exposed under the interface type. On each get() the provider is asked for an implementation
 * first, and then the module is called with it.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCase;
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthenticationInjectionModule_ProvideReloginWithCodeGrantUseCaseFactory implements Factory<ReloginWithCodeGrantUseCase> {
  private final AuthenticationInjectionModule module;

  private final Provider<ReloginWithCodeGrantUseCaseImpl> reloginWithCodeUseCaseProvider;

  private AuthenticationInjectionModule_ProvideReloginWithCodeGrantUseCaseFactory(
      AuthenticationInjectionModule module,
      Provider<ReloginWithCodeGrantUseCaseImpl> reloginWithCodeUseCaseProvider) {
    this.module = module;
    this.reloginWithCodeUseCaseProvider = reloginWithCodeUseCaseProvider;
  }

  @Override
  public ReloginWithCodeGrantUseCase get() {
    // The implementation provider is asked again on every get(), so a fresh implementation reaches
    // the module each time unless that provider itself reuses one.
    return provideReloginWithCodeGrantUseCase(module, reloginWithCodeUseCaseProvider.get());
  }

  public static AuthenticationInjectionModule_ProvideReloginWithCodeGrantUseCaseFactory create(
      AuthenticationInjectionModule module,
      Provider<ReloginWithCodeGrantUseCaseImpl> reloginWithCodeUseCaseProvider) {
    return new AuthenticationInjectionModule_ProvideReloginWithCodeGrantUseCaseFactory(module, reloginWithCodeUseCaseProvider);
  }

  public static ReloginWithCodeGrantUseCase provideReloginWithCodeGrantUseCase(
      AuthenticationInjectionModule instance,
      ReloginWithCodeGrantUseCaseImpl reloginWithCodeUseCase) {
    // A null return from the module method throws a NullPointerException here rather than reaching
    // code that injects the use case.
    return Preconditions.checkNotNullFromProvides(instance.provideReloginWithCodeGrantUseCase(reloginWithCodeUseCase));
  }
}
