/*
 * Creates TrackingEndpointsProvider objects from three endpoint providers: the toast-displaying
 * endpoint, the reach tracker endpoint and the Tracking2 endpoint. Nothing is cached here, so each
 * get() call builds a new TrackingEndpointsProvider. Whether the endpoints inside it are shared
 * depends on how the supplied providers are scoped. The static newInstance lets code that already
 * holds the three endpoints build one directly.
 */
package com.meltarix.portal.android.mail.tracking.di;

import com.meltarix.portal.android.mail.tracking.endpoints.ToastDisplayingEndpoint;
import com.meltarix.portal.android.mail.tracking.endpoints.TrackerEndpoint;
import com.meltarix.portal.android.mail.tracking.endpoints.Tracking2Endpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackingEndpointsProvider_Factory implements Factory<TrackingEndpointsProvider> {
  private final Provider<ToastDisplayingEndpoint> toastDisplayingEndpointProvider;

  private final Provider<TrackerEndpoint> reachTrackerEndpointProvider;

  private final Provider<Tracking2Endpoint> tracking2EndpointProvider;

  private TrackingEndpointsProvider_Factory(
      Provider<ToastDisplayingEndpoint> toastDisplayingEndpointProvider,
      Provider<TrackerEndpoint> reachTrackerEndpointProvider,
      Provider<Tracking2Endpoint> tracking2EndpointProvider) {
    this.toastDisplayingEndpointProvider = toastDisplayingEndpointProvider;
    this.reachTrackerEndpointProvider = reachTrackerEndpointProvider;
    this.tracking2EndpointProvider = tracking2EndpointProvider;
  }

  @Override
  public TrackingEndpointsProvider get() {
    // The three providers are read in constructor order on every call, so an unscoped provider
    // here would give each new TrackingEndpointsProvider its own endpoint.
    return newInstance(toastDisplayingEndpointProvider.get(), reachTrackerEndpointProvider.get(), tracking2EndpointProvider.get());
  }

  public static TrackingEndpointsProvider_Factory create(
      Provider<ToastDisplayingEndpoint> toastDisplayingEndpointProvider,
      Provider<TrackerEndpoint> reachTrackerEndpointProvider,
      Provider<Tracking2Endpoint> tracking2EndpointProvider) {
    return new TrackingEndpointsProvider_Factory(toastDisplayingEndpointProvider, reachTrackerEndpointProvider, tracking2EndpointProvider);
  }

  public static TrackingEndpointsProvider newInstance(ToastDisplayingEndpoint toastDisplayingEndpoint, TrackerEndpoint reachTrackerEndpoint, Tracking2Endpoint tracking2Endpoint) {
    return new TrackingEndpointsProvider(toastDisplayingEndpoint, reachTrackerEndpoint, tracking2Endpoint);
  }
}
