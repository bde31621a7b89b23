/*
 * Hands the module's OkHttpClient to the graph as a Factory. Each get asks the module again, and
 * the component's SingleCheck wrapper is what makes DomainFetcher instances share one client.
 */
package com.meltarix.portal.android.mail.emig.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class EmigDomainsInjectionModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final EmigDomainsInjectionModule module;

  private EmigDomainsInjectionModule_ProvideOkhttpClientFactory(EmigDomainsInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient(module);
  }

  public static EmigDomainsInjectionModule_ProvideOkhttpClientFactory create(
      EmigDomainsInjectionModule module) {
    return new EmigDomainsInjectionModule_ProvideOkhttpClientFactory(module);
  }

  public static OkHttpClient provideOkhttpClient(EmigDomainsInjectionModule instance) {
    // A null client from the module is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient());
  }
}
