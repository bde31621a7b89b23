/*
 * Hands the module's HttpClientProvider to Dagger, calling provideHttpClientProvider on the module
 * for every get(). The component wraps this factory in DoubleCheck, so the AdTracker it builds
 * receives one shared instance.
 */
package com.meltarix.portal.android.mail.tracking.di;

import com.meltarix.portal.android.mail.tracking.adtracker.HttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingInjectionModule_ProvideHttpClientProviderFactory implements Factory<HttpClientProvider> {
  private final TrackingInjectionModule module;

  private TrackingInjectionModule_ProvideHttpClientProviderFactory(TrackingInjectionModule module) {
    this.module = module;
  }

  @Override
  public HttpClientProvider get() {
    return provideHttpClientProvider(module);
  }

  public static TrackingInjectionModule_ProvideHttpClientProviderFactory create(
      TrackingInjectionModule module) {
    return new TrackingInjectionModule_ProvideHttpClientProviderFactory(module);
  }

  public static HttpClientProvider provideHttpClientProvider(TrackingInjectionModule instance) {
    // If the module returns null, this throws a NullPointerException instead of letting a null
    // client provider reach AdTracker.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClientProvider());
  }
}
