/*
 * Supplies an OkHttpClient from EsimInjectionModule, with no dependencies of its own. get()
 * forwards the stored module to the static provide method, which calls it and throws a
 * NullPointerException on null. The factory does not cache, so whether clients are shared depends
 * on the Reusable scope recorded above and on the module method.
 */
package com.meltarix.portal.android.mail.esim.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EsimInjectionModule_ProvideOkHttpClient$esim_gmxReleaseFactory implements Factory<OkHttpClient> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideOkHttpClient$esim_gmxReleaseFactory(
      EsimInjectionModule module) {
    this.module = module;
  }

  public static EsimInjectionModule_ProvideOkHttpClient$esim_gmxReleaseFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideOkHttpClient$esim_gmxReleaseFactory(module);
  }

  public static OkHttpClient provideOkHttpClient$esim_gmxRelease(EsimInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$esim_gmxRelease());
  }

  @Override
  public OkHttpClient get() {
    // Each call reaches the module method; this factory holds no client between calls.
    return provideOkHttpClient$esim_gmxRelease(module);
  }
}
