/*
 * Gives Dagger the module's ToastDisplayingEndpoint, calling provideToastEndpoint on the module
 * for each get(). The component wraps this factory in SingleCheck and hands it to the
 * TrackingEndpointsProvider factory as the toast endpoint source.
 */
package com.meltarix.portal.android.mail.tracking.di;

import com.meltarix.portal.android.mail.tracking.endpoints.ToastDisplayingEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingInjectionModule_ProvideToastEndpointFactory implements Factory<ToastDisplayingEndpoint> {
  private final TrackingInjectionModule module;

  private TrackingInjectionModule_ProvideToastEndpointFactory(TrackingInjectionModule module) {
    this.module = module;
  }

  @Override
  public ToastDisplayingEndpoint get() {
    return provideToastEndpoint(module);
  }

  public static TrackingInjectionModule_ProvideToastEndpointFactory create(
      TrackingInjectionModule module) {
    return new TrackingInjectionModule_ProvideToastEndpointFactory(module);
  }

  public static ToastDisplayingEndpoint provideToastEndpoint(TrackingInjectionModule instance) {
    // A null endpoint from the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideToastEndpoint());
  }
}
