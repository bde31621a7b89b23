/*
 * Wraps the module's provideOkHttpClient method as a Provider of OkHttpClient, invoking the module
 * each time get is called.
 */
package com.meltarix.portal.android.mail.smadi2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class Smadi2InjectionModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Smadi2InjectionModule module;

  private Smadi2InjectionModule_ProvideOkHttpClientFactory(Smadi2InjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static Smadi2InjectionModule_ProvideOkHttpClientFactory create(
      Smadi2InjectionModule module) {
    return new Smadi2InjectionModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(Smadi2InjectionModule instance) {
    // A null client from the module throws NullPointerException here, and the component's
    // DoubleCheck then caches the first client returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
