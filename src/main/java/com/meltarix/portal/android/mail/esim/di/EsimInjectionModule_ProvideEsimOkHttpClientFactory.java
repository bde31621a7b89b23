/*
 * Supplies the OkHttpClient that the component passes to the shop offer network provider, taken
 * from an EsimInjectionModule. The component memoizes it, so one client is reused per component.
 */
package com.meltarix.portal.android.mail.esim.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EsimInjectionModule_ProvideEsimOkHttpClientFactory implements Factory<OkHttpClient> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideEsimOkHttpClientFactory(EsimInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideEsimOkHttpClient(module);
  }

  public static EsimInjectionModule_ProvideEsimOkHttpClientFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideEsimOkHttpClientFactory(module);
  }

  public static OkHttpClient provideEsimOkHttpClient(EsimInjectionModule instance) {
    // Throws NullPointerException if the module returns no client.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimOkHttpClient());
  }
}
