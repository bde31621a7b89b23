/*
 * Exposes the Context held by an EsimInjectionModule as a factory with no inputs. The component
 * memoizes it and feeds it to the EUICC, brand helper and shop offer network providers.
 */
package com.meltarix.portal.android.mail.esim.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EsimInjectionModule_ProvideEsimContextFactory implements Factory<Context> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideEsimContextFactory(EsimInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideEsimContext(module);
  }

  public static EsimInjectionModule_ProvideEsimContextFactory create(EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideEsimContextFactory(module);
  }

  public static Context provideEsimContext(EsimInjectionModule instance) {
    // A null from the module raises a NullPointerException on the first request, which would break
    // every context consumer in the component.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimContext());
  }
}
