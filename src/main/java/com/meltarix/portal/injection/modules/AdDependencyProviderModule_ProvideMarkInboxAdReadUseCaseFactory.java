/*
 * Supplies a MarkInboxAdReadUseCase from an AdDependencyProviderModule. The factory holds only the
 * module. Each get goes through the static provideMarkInboxAdReadUseCase and calls the module's
 * method anew, so every call may yield a new use case unless the module reuses one.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdDependencyProviderModule_ProvideMarkInboxAdReadUseCaseFactory implements Factory<MarkInboxAdReadUseCase> {
  private final AdDependencyProviderModule module;

  private AdDependencyProviderModule_ProvideMarkInboxAdReadUseCaseFactory(
      AdDependencyProviderModule module) {
    this.module = module;
  }

  @Override
  public MarkInboxAdReadUseCase get() {
    return provideMarkInboxAdReadUseCase(module);
  }

  public static AdDependencyProviderModule_ProvideMarkInboxAdReadUseCaseFactory create(
      AdDependencyProviderModule module) {
    return new AdDependencyProviderModule_ProvideMarkInboxAdReadUseCaseFactory(module);
  }

  public static MarkInboxAdReadUseCase provideMarkInboxAdReadUseCase(AdDependencyProviderModule instance) {
    // Throws NullPointerException if the module returns null, so get yields a use case or an
    // exception.
    return Preconditions.checkNotNullFromProvides(instance.provideMarkInboxAdReadUseCase());
  }
}
