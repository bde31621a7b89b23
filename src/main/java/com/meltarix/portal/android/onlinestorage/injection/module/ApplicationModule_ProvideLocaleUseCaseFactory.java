/*
 * Supplies the LocaleUseCase binding by calling ApplicationModule.provideLocaleUseCase, which
 * takes no dependencies; get forwards to the static helper, which rejects a null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.LocaleUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is metadata only; this class keeps no LocaleUseCase, so each direct get call
 * reaches the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideLocaleUseCaseFactory implements Factory<LocaleUseCase> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideLocaleUseCaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocaleUseCase get() {
    return provideLocaleUseCase(module);
  }

  // Only way to obtain this factory, since the constructor is private.
  public static ApplicationModule_ProvideLocaleUseCaseFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocaleUseCaseFactory(module);
  }

  public static LocaleUseCase provideLocaleUseCase(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException instead of a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideLocaleUseCase());
  }
}
