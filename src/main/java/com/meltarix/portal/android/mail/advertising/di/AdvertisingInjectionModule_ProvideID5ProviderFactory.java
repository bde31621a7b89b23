/*
 * Supplies an ID5Provider built by the module from an ID5UseCase. create keeps the module and a
 * provider for the use case. Every get call fetches an ID5UseCase from that provider and then asks
 * the module's provideID5Provider for the result through the static helper.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.usecase.id5.ID5UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideID5ProviderFactory implements Factory<ID5Provider> {
  private final AdvertisingInjectionModule module;

  private final Provider<ID5UseCase> id5UseCaseProvider;

  private AdvertisingInjectionModule_ProvideID5ProviderFactory(AdvertisingInjectionModule module,
      Provider<ID5UseCase> id5UseCaseProvider) {
    this.module = module;
    this.id5UseCaseProvider = id5UseCaseProvider;
  }

  @Override
  public ID5Provider get() {
    return provideID5Provider(module, id5UseCaseProvider.get());
  }

  public static AdvertisingInjectionModule_ProvideID5ProviderFactory create(
      AdvertisingInjectionModule module, Provider<ID5UseCase> id5UseCaseProvider) {
    return new AdvertisingInjectionModule_ProvideID5ProviderFactory(module, id5UseCaseProvider);
  }

  // Takes the use case directly, bypassing the provider; a null from the module ends in a
  // NullPointerException.
  public static ID5Provider provideID5Provider(AdvertisingInjectionModule instance,
      ID5UseCase id5UseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideID5Provider(id5UseCase));
  }
}
