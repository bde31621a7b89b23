/*
 * Builds an EuiccManagerWrapper from a Context through EsimInjectionModule. get() asks
 * contextProvider for a Context and passes it with the module to the static provide method; that
 * method calls the module and turns a null result into a NullPointerException. The structure
 * matches the BrandHelperWrapper factory, and only the module method called differs.
 */
package com.meltarix.portal.android.mail.esim.di;

import android.content.Context;

import com.meltarix.portal.android.mail.esim.abstraction.EuiccManagerWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EsimInjectionModule_ProvideEuiccManagerWrapper$esim_gmxReleaseFactory implements Factory<EuiccManagerWrapper> {
  private final EsimInjectionModule module;

  // Read on each get(), so every wrapper request fetches the Context afresh from this provider.
  private final Provider<Context> contextProvider;

  private EsimInjectionModule_ProvideEuiccManagerWrapper$esim_gmxReleaseFactory(
      EsimInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static EsimInjectionModule_ProvideEuiccManagerWrapper$esim_gmxReleaseFactory create(
      EsimInjectionModule module, Provider<Context> contextProvider) {
    return new EsimInjectionModule_ProvideEuiccManagerWrapper$esim_gmxReleaseFactory(module, contextProvider);
  }

  public static EuiccManagerWrapper provideEuiccManagerWrapper$esim_gmxRelease(
      EsimInjectionModule instance, Context context) {
    // A null wrapper from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEuiccManagerWrapper$esim_gmxRelease(context));
  }

  @Override
  public EuiccManagerWrapper get() {
    // The Context is resolved before the module is called; if contextProvider throws, the module
    // method never runs.
    return provideEuiccManagerWrapper$esim_gmxRelease(module, contextProvider.get());
  }
}
