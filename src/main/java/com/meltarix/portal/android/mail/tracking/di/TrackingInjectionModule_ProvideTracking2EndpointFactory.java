/*
 * Supplies a Tracking2Endpoint to Dagger by resolving a TrackingModuleAdapter and an
 * AnalyticsEventTransformer and passing them to TrackingInjectionModule.provideTracking2Endpoint.
 * get does the resolving on every call, and the static provideTracking2Endpoint does the module
 * call and the null check.
 */
package com.meltarix.portal.android.mail.tracking.di;

import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter;
import com.meltarix.portal.android.mail.tracking.endpoints.Tracking2Endpoint;
import com.meltarix.portal.android.mail.tracking2.dsl.AnalyticsEventTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackingInjectionModule_ProvideTracking2EndpointFactory implements Factory<Tracking2Endpoint> {
  private final TrackingInjectionModule module;

  private final Provider<TrackingModuleAdapter> moduleAdapterProvider;

  private final Provider<AnalyticsEventTransformer> transformerProvider;

  private TrackingInjectionModule_ProvideTracking2EndpointFactory(TrackingInjectionModule module,
      Provider<TrackingModuleAdapter> moduleAdapterProvider,
      Provider<AnalyticsEventTransformer> transformerProvider) {
    this.module = module;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public Tracking2Endpoint get() {
    // Arguments are fetched in the module method's parameter order: the adapter first, then the
    // transformer.
    return provideTracking2Endpoint(module, moduleAdapterProvider.get(), transformerProvider.get());
  }

  public static TrackingInjectionModule_ProvideTracking2EndpointFactory create(
      TrackingInjectionModule module,
      Provider<TrackingModuleAdapter> moduleAdapterProvider,
      Provider<AnalyticsEventTransformer> transformerProvider) {
    // create only stores the module and providers; no endpoint is built until get runs.
    return new TrackingInjectionModule_ProvideTracking2EndpointFactory(module, moduleAdapterProvider, transformerProvider);
  }

  public static Tracking2Endpoint provideTracking2Endpoint(TrackingInjectionModule instance,
      TrackingModuleAdapter moduleAdapter, AnalyticsEventTransformer transformer) {
    // A null returned by the module method becomes a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTracking2Endpoint(moduleAdapter, transformer));
  }
}
