/*
 * Builds a BrandHelperWrapper from a Context by calling EsimInjectionModule. get() first asks
 * contextProvider for a Context, then passes it with the module to the static provide method,
 * which calls the module and rejects null. Nothing is cached here, so every get() fetches a
 * Context and calls the module anew.
 */
package com.meltarix.portal.android.mail.esim.di;

import android.content.Context;

import com.meltarix.portal.android.mail.esim.abstraction.BrandHelperWrapper;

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
public final class EsimInjectionModule_ProvideBrandHelperWrapper$esim_gmxReleaseFactory implements Factory<BrandHelperWrapper> {
  private final EsimInjectionModule module;

  // Source of the Context argument; it is read on every get() and never at construction, so the
  // Context is resolved only when a wrapper is requested.
  private final Provider<Context> contextProvider;

  private EsimInjectionModule_ProvideBrandHelperWrapper$esim_gmxReleaseFactory(
      EsimInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static EsimInjectionModule_ProvideBrandHelperWrapper$esim_gmxReleaseFactory create(
      EsimInjectionModule module, Provider<Context> contextProvider) {
    return new EsimInjectionModule_ProvideBrandHelperWrapper$esim_gmxReleaseFactory(module, contextProvider);
  }

  public static BrandHelperWrapper provideBrandHelperWrapper$esim_gmxRelease(
      EsimInjectionModule instance, Context context) {
    // Throws a NullPointerException if the module returns null instead of a wrapper.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandHelperWrapper$esim_gmxRelease(context));
  }

  @Override
  public BrandHelperWrapper get() {
    return provideBrandHelperWrapper$esim_gmxRelease(module, contextProvider.get());
  }
}
