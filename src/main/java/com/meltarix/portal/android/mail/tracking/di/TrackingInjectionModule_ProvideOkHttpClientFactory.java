/*
 * Exposes the module's OkHttpClient to Dagger, calling provideOkHttpClient on the module for each
 * get() and keeping no copy. Any reuse of the client depends on the module or on a wrapping
 * provider.
 */
package com.meltarix.portal.android.mail.tracking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class TrackingInjectionModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final TrackingInjectionModule module;

  private TrackingInjectionModule_ProvideOkHttpClientFactory(TrackingInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static TrackingInjectionModule_ProvideOkHttpClientFactory create(
      TrackingInjectionModule module) {
    return new TrackingInjectionModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(TrackingInjectionModule instance) {
    // Throws NullPointerException if the module returns no client.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
