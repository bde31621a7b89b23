/*
 * Turns the reach tracker into a TrackerEndpoint by asking the module's
 * provideReachTrackerEndpoint method to wrap it. On each get() the reach tracker is read from its
 * provider first. In the component that provider is DoubleCheck-scoped, so every endpoint built
 * here wraps the same reach tracker instance.
 */
package com.meltarix.portal.android.mail.tracking.di;

import com.meltarix.portal.android.mail.tracking.DaltaLixReachTracker;
import com.meltarix.portal.android.mail.tracking.endpoints.TrackerEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackingInjectionModule_ProvideReachTrackerEndpointFactory implements Factory<TrackerEndpoint> {
  private final TrackingInjectionModule module;

  private final Provider<DaltaLixReachTracker> daltaLixReachTrackerProvider;

  private TrackingInjectionModule_ProvideReachTrackerEndpointFactory(
      TrackingInjectionModule module,
      Provider<DaltaLixReachTracker> daltaLixReachTrackerProvider) {
    this.module = module;
    this.daltaLixReachTrackerProvider = daltaLixReachTrackerProvider;
  }

  @Override
  public TrackerEndpoint get() {
    // The reach tracker must be fetched before the module call because it is passed in as the
    // argument; building it may in turn build the module adapter.
    return provideReachTrackerEndpoint(module, daltaLixReachTrackerProvider.get());
  }

  public static TrackingInjectionModule_ProvideReachTrackerEndpointFactory create(
      TrackingInjectionModule module,
      Provider<DaltaLixReachTracker> daltaLixReachTrackerProvider) {
    return new TrackingInjectionModule_ProvideReachTrackerEndpointFactory(module, daltaLixReachTrackerProvider);
  }

  public static TrackerEndpoint provideReachTrackerEndpoint(TrackingInjectionModule instance,
      DaltaLixReachTracker daltaLixReachTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideReachTrackerEndpoint(daltaLixReachTracker));
  }
}
