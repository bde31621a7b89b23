/*
 * Builds a Tracker on demand for Dagger. It pulls a Context, a TrackingModuleAdapter, a
 * TrackingEndpointsProvider and an AdTracker from their providers and hands them to
 * TrackingInjectionModule.provideTracker. get resolves the four dependencies afresh on every call.
 * The static provideTracker makes the actual module call and rejects a null result, so it can also
 * be used with arguments that are already resolved.
 */
package com.meltarix.portal.android.mail.tracking.di;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter;
import com.meltarix.portal.android.mail.tracking.adtracker.AdTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackingInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final TrackingInjectionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingModuleAdapter> trackingModuleAdapterProvider;

  private final Provider<TrackingEndpointsProvider> trackingEndpointsProvider;

  private final Provider<AdTracker> adTrackerProvider;

  private TrackingInjectionModule_ProvideTrackerFactory(TrackingInjectionModule module,
      Provider<Context> contextProvider,
      Provider<TrackingModuleAdapter> trackingModuleAdapterProvider,
      Provider<TrackingEndpointsProvider> trackingEndpointsProvider,
      Provider<AdTracker> adTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackingModuleAdapterProvider = trackingModuleAdapterProvider;
    this.trackingEndpointsProvider = trackingEndpointsProvider;
    this.adTrackerProvider = adTrackerProvider;
  }

  @Override
  public Tracker get() {
    // Every provider is asked again on each call, so whether the same dependency objects come back
    // depends on how those providers were wrapped, not on this factory.
    return provideTracker(module, contextProvider.get(), trackingModuleAdapterProvider.get(), trackingEndpointsProvider.get(), adTrackerProvider.get());
  }

  /**
   * create only stores the module and the providers; nothing is resolved until get is called.
   */
  public static TrackingInjectionModule_ProvideTrackerFactory create(TrackingInjectionModule module,
      Provider<Context> contextProvider,
      Provider<TrackingModuleAdapter> trackingModuleAdapterProvider,
      Provider<TrackingEndpointsProvider> trackingEndpointsProvider,
      Provider<AdTracker> adTrackerProvider) {
    return new TrackingInjectionModule_ProvideTrackerFactory(module, contextProvider, trackingModuleAdapterProvider, trackingEndpointsProvider, adTrackerProvider);
  }

  public static Tracker provideTracker(TrackingInjectionModule instance, Context context,
      TrackingModuleAdapter trackingModuleAdapter,
      TrackingEndpointsProvider trackingEndpointsProvider, AdTracker adTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null Tracker never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker(context, trackingModuleAdapter, trackingEndpointsProvider, adTracker));
  }
}
