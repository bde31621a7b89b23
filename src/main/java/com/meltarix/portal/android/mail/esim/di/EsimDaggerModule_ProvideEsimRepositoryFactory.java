/*
 * Supplies an ESimRepository from an EsimDaggerModule and takes no other dependencies. Both get()
 * and the static provideEsimRepository delegate to the module's method and reject a null result.
 */
package com.meltarix.portal.android.mail.esim.di;

import com.meltarix.portal.android.mail.commons.esim.ESimRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EsimDaggerModule_ProvideEsimRepositoryFactory implements Factory<ESimRepository> {
  private final EsimDaggerModule module;

  private EsimDaggerModule_ProvideEsimRepositoryFactory(EsimDaggerModule module) {
    this.module = module;
  }

  @Override
  public ESimRepository get() {
    return provideEsimRepository(module);
  }

  public static EsimDaggerModule_ProvideEsimRepositoryFactory create(EsimDaggerModule module) {
    return new EsimDaggerModule_ProvideEsimRepositoryFactory(module);
  }

  public static ESimRepository provideEsimRepository(EsimDaggerModule instance) {
    // A null from the module becomes a NullPointerException here instead of reaching injected
    // code.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimRepository());
  }
}
