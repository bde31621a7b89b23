/*
 * Builds a BrandHelperWrapper from an EsimInjectionModule and a Context provider. The context is
 * fetched on each get() and passed to the module. The component wraps this factory in SingleCheck,
 * so within that graph it runs once.
 */
package com.meltarix.portal.android.mail.esim.di;

import android.content.Context;

import com.meltarix.portal.android.mail.esim.abstraction.BrandHelperWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EsimInjectionModule_ProvideEsimBrandHelperWrapperFactory implements Factory<BrandHelperWrapper> {
  private final EsimInjectionModule module;

  // Held as a provider rather than a Context, so the context is only resolved when a wrapper is
  // actually requested.
  private final Provider<Context> contextProvider;

  private EsimInjectionModule_ProvideEsimBrandHelperWrapperFactory(EsimInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BrandHelperWrapper get() {
    return provideEsimBrandHelperWrapper(module, contextProvider.get());
  }

  public static EsimInjectionModule_ProvideEsimBrandHelperWrapperFactory create(
      EsimInjectionModule module, Provider<Context> contextProvider) {
    return new EsimInjectionModule_ProvideEsimBrandHelperWrapperFactory(module, contextProvider);
  }

  public static BrandHelperWrapper provideEsimBrandHelperWrapper(EsimInjectionModule instance,
      Context context) {
    // A null wrapper from the module fails here with a NullPointerException instead of propagating
    // to the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimBrandHelperWrapper(context));
  }
}
