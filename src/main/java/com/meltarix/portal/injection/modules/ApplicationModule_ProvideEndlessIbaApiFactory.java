/*
 * Hands out EndlessIbaApi. Each get() takes an EndlessIbaUseCase from its provider and passes it,
 * with the module, to the static provide method. That method calls the module's
 * provideEndlessIbaApi and rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi;
import com.meltarix.portal.android.mail.advertising.domain.usecase.inboxad.EndlessIbaUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory exposing the endless inbox-ad use case under its port.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideEndlessIbaApiFactory implements Factory<EndlessIbaApi> {
  private final ApplicationModule module;

  // Source of the use case; it is asked on each get(), before the module is called.
  private final Provider<EndlessIbaUseCase> endlessIbaUseCaseProvider;

  private ApplicationModule_ProvideEndlessIbaApiFactory(ApplicationModule module, Provider<EndlessIbaUseCase> endlessIbaUseCaseProvider) {
    this.module = module;
    this.endlessIbaUseCaseProvider = endlessIbaUseCaseProvider;
  }

  @Override
  public EndlessIbaApi get() {
    // The empty @ScopeMetadata records no scope and this class stores no result, so nothing is
    // reused between calls here.
    return provideEndlessIbaApi(module, endlessIbaUseCaseProvider.get());
  }

  public static ApplicationModule_ProvideEndlessIbaApiFactory create(ApplicationModule module, Provider<EndlessIbaUseCase> endlessIbaUseCaseProvider) {
    return new ApplicationModule_ProvideEndlessIbaApiFactory(module, endlessIbaUseCaseProvider);
  }

  // Static so a caller holding both objects can bypass the factory; a null from the module raises
  // NullPointerException through checkNotNullFromProvides.
  public static EndlessIbaApi provideEndlessIbaApi(ApplicationModule instance, EndlessIbaUseCase endlessIbaUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndlessIbaApi(endlessIbaUseCase));
  }
}
