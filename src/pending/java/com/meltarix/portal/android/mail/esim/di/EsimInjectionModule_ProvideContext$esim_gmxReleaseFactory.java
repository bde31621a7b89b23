/*
 * Exposes the module's Context to Dagger: get() passes the stored EsimInjectionModule to the
 * static provide method, which calls provideContext$esim_gmxRelease and fails on null. The
 * BrandHelperWrapper and EuiccManagerWrapper factories read a value of this type from their
 * context providers.
 */
package com.meltarix.portal.android.mail.esim.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EsimInjectionModule_ProvideContext$esim_gmxReleaseFactory implements Factory<Context> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideContext$esim_gmxReleaseFactory(EsimInjectionModule module) {
    this.module = module;
  }

  public static EsimInjectionModule_ProvideContext$esim_gmxReleaseFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideContext$esim_gmxReleaseFactory(module);
  }

  public static Context provideContext$esim_gmxRelease(EsimInjectionModule instance) {
    // A null Context from the module makes checkNotNullFromProvides throw a NullPointerException
    // here rather than later, where the Context is used.
    return Preconditions.checkNotNullFromProvides(instance.provideContext$esim_gmxRelease());
  }

  @Override
  public Context get() {
    return provideContext$esim_gmxRelease(module);
  }
}
