/*
 * Supplies a GetObligationFromAllSourcesUseCase by calling SecurityVerificationDaggerModule with
 * no further inputs and checking that the result is non-null. get() and the static method share
 * one path, so both throw the same NullPointerException when the module returns null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromAllSourcesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityVerificationDaggerModule_ProvideGetObligationFromAllSourcesUseCaseFactory implements Factory<GetObligationFromAllSourcesUseCase> {
  /**
   * The only state, set once in the constructor and never replaced.
   */
  private final SecurityVerificationDaggerModule module;

  private SecurityVerificationDaggerModule_ProvideGetObligationFromAllSourcesUseCaseFactory(
      SecurityVerificationDaggerModule module) {
    this.module = module;
  }

  @Override
  public GetObligationFromAllSourcesUseCase get() {
    return provideGetObligationFromAllSourcesUseCase(module);
  }

  public static SecurityVerificationDaggerModule_ProvideGetObligationFromAllSourcesUseCaseFactory create(
      SecurityVerificationDaggerModule module) {
    // Nothing is resolved here; the module is first called on get().
    return new SecurityVerificationDaggerModule_ProvideGetObligationFromAllSourcesUseCaseFactory(module);
  }

  public static GetObligationFromAllSourcesUseCase provideGetObligationFromAllSourcesUseCase(
      SecurityVerificationDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetObligationFromAllSourcesUseCase());
  }
}
