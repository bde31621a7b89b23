/*
 * Supplies a LegacyReloginUseCase to the dependency graph on demand. The create method pairs a
 * module instance with a provider of the implementation. Each get call then pulls an
 * implementation from that provider and passes it through the module's provide method.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.authentication.login.relogin.LegacyReloginUseCase;
import com.meltarix.portal.authentication.login.relogin.LegacyReloginUseCaseImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is only recorded here as metadata, and get keeps no cached instance of its own.
 */
@ScopeMetadata("com.meltarix.portal.authentication.di.AuthenticationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationInjectionModule_ProvideLegacyReloginUseCaseFactory implements Factory<LegacyReloginUseCase> {
  private final AuthenticationInjectionModule module;

  private final Provider<LegacyReloginUseCaseImpl> legacyReloginUseCaseProvider;

  private AuthenticationInjectionModule_ProvideLegacyReloginUseCaseFactory(
      AuthenticationInjectionModule module,
      Provider<LegacyReloginUseCaseImpl> legacyReloginUseCaseProvider) {
    this.module = module;
    this.legacyReloginUseCaseProvider = legacyReloginUseCaseProvider;
  }

  @Override
  public LegacyReloginUseCase get() {
    // The implementation is resolved on every call rather than at construction, so the provider
    // only has to be usable by the first get.
    return provideLegacyReloginUseCase(module, legacyReloginUseCaseProvider.get());
  }

  public static AuthenticationInjectionModule_ProvideLegacyReloginUseCaseFactory create(
      AuthenticationInjectionModule module,
      Provider<LegacyReloginUseCaseImpl> legacyReloginUseCaseProvider) {
    return new AuthenticationInjectionModule_ProvideLegacyReloginUseCaseFactory(module, legacyReloginUseCaseProvider);
  }

  public static LegacyReloginUseCase provideLegacyReloginUseCase(
      AuthenticationInjectionModule instance,
      LegacyReloginUseCaseImpl legacyReloginUseCaseImpl) {
    // A null return from the module's provide method is rejected here with an exception and never
    // reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyReloginUseCase(legacyReloginUseCaseImpl));
  }
}
