/*
 * Injection factory for TrackingInfo. Each get() builds a new instance from the Context the
 * provider currently returns, and nothing is cached here. create() only wraps the provider.
 */
package com.meltarix.portal.mobilemessenger.library.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingInfo_Factory implements Factory<TrackingInfo> {
  private final Provider<Context> contextProvider;

  public TrackingInfo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingInfo get() {
    return new TrackingInfo(contextProvider.get());
  }

  public static Factory<TrackingInfo> create(Provider<Context> contextProvider) {
    return new TrackingInfo_Factory(contextProvider);
  }
}
