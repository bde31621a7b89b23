/*
 * Supplies a TrackingEndpointsProvider to Dagger by collecting three endpoints and passing them to
 * TrackingInjectionModule.provideTrackingEndpointsProvider. The endpoints are a
 * ToastDisplayingEndpoint, a TrackerEndpoint and a Tracking2Endpoint. The
 * TrackingEndpointsProvider produced here is the same type the Tracker factory takes as an input.
 * get resolves the endpoints on each call, and the static method performs the module call with a
 * null check.
 */
package com.meltarix.portal.android.mail.tracking.di;

import com.meltarix.portal.android.mail.tracking.endpoints.ToastDisplayingEndpoint;
import com.meltarix.portal.android.mail.tracking.endpoints.TrackerEndpoint;
import com.meltarix.portal.android.mail.tracking.endpoints.Tracking2Endpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackingInjectionModule_ProvideTrackingEndpointsProviderFactory implements Factory<TrackingEndpointsProvider> {
  private final TrackingInjectionModule module;

  private final Provider<ToastDisplayingEndpoint> toastDisplayingEndpointProvider;

  private final Provider<TrackerEndpoint> reachTrackerEndpointProvider;

  private final Provider<Tracking2Endpoint> tracking2EndpointProvider;

  private TrackingInjectionModule_ProvideTrackingEndpointsProviderFactory(
      TrackingInjectionModule module,
      Provider<ToastDisplayingEndpoint> toastDisplayingEndpointProvider,
      Provider<TrackerEndpoint> reachTrackerEndpointProvider,
      Provider<Tracking2Endpoint> tracking2EndpointProvider) {
    this.module = module;
    this.toastDisplayingEndpointProvider = toastDisplayingEndpointProvider;
    this.reachTrackerEndpointProvider = reachTrackerEndpointProvider;
    this.tracking2EndpointProvider = tracking2EndpointProvider;
  }

  @Override
  public TrackingEndpointsProvider get() {
    // All three endpoint providers are resolved before the module method runs, so an exception
    // while building any one endpoint stops creation of the whole TrackingEndpointsProvider.
    return provideTrackingEndpointsProvider(module, toastDisplayingEndpointProvider.get(), reachTrackerEndpointProvider.get(), tracking2EndpointProvider.get());
  }

  public static TrackingInjectionModule_ProvideTrackingEndpointsProviderFactory create(
      TrackingInjectionModule module,
      Provider<ToastDisplayingEndpoint> toastDisplayingEndpointProvider,
      Provider<TrackerEndpoint> reachTrackerEndpointProvider,
      Provider<Tracking2Endpoint> tracking2EndpointProvider) {
    // create keeps the providers unresolved; each later get resolves them again.
    return new TrackingInjectionModule_ProvideTrackingEndpointsProviderFactory(module, toastDisplayingEndpointProvider, reachTrackerEndpointProvider, tracking2EndpointProvider);
  }

  public static TrackingEndpointsProvider provideTrackingEndpointsProvider(
      TrackingInjectionModule instance, ToastDisplayingEndpoint toastDisplayingEndpoint,
      TrackerEndpoint reachTrackerEndpoint, Tracking2Endpoint tracking2Endpoint) {
    // Endpoints are passed in the order toast, reach tracker, Tracking2. The result is
    // null-checked, so a module method that returns null fails at this call rather than at the
    // point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingEndpointsProvider(toastDisplayingEndpoint, reachTrackerEndpoint, tracking2Endpoint));
  }
}
