/*
 * Builds an EuiccManagerWrapper from an EsimInjectionModule and a Context provider, resolving the
 * context only when get() is called. The component memoizes this factory, so the repository and
 * any other consumer share one wrapper per component.
 */
package com.meltarix.portal.android.mail.esim.di;

import android.content.Context;

import com.meltarix.portal.android.mail.esim.abstraction.EuiccManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EsimInjectionModule_ProvideEsimEuiccManagerWrapperFactory implements Factory<EuiccManagerWrapper> {
  private final EsimInjectionModule module;

  // Kept as a provider, so a memoized context is reused and is not resolved until a wrapper is
  // needed.
  private final Provider<Context> contextProvider;

  private EsimInjectionModule_ProvideEsimEuiccManagerWrapperFactory(EsimInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EuiccManagerWrapper get() {
    // The context is fetched before the module is called, so any failure to supply a context
    // surfaces here first.
    return provideEsimEuiccManagerWrapper(module, contextProvider.get());
  }

  public static EsimInjectionModule_ProvideEsimEuiccManagerWrapperFactory create(
      EsimInjectionModule module, Provider<Context> contextProvider) {
    return new EsimInjectionModule_ProvideEsimEuiccManagerWrapperFactory(module, contextProvider);
  }

  public static EuiccManagerWrapper provideEsimEuiccManagerWrapper(EsimInjectionModule instance,
      Context context) {
    // Throws NullPointerException when the module returns no wrapper.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimEuiccManagerWrapper(context));
  }
}
