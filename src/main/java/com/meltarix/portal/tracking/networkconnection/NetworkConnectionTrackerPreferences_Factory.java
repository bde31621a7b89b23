/*
 * Builds NetworkConnectionTrackerPreferences from a Context and a TimeProvider. create stores the
 * two providers without resolving them; get or newInstance hand the resolved values to the
 * constructor.
 */
package com.meltarix.portal.tracking.networkconnection;

import android.content.Context;

import com.meltarix.portal.util.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnectionTrackerPreferences_Factory implements Factory<NetworkConnectionTrackerPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  public NetworkConnectionTrackerPreferences_Factory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public NetworkConnectionTrackerPreferences get() {
    // A new preferences object is made on every call. The Context provider is read before the
    // TimeProvider provider, matching the constructor's parameter order.
    return new NetworkConnectionTrackerPreferences(contextProvider.get(), timeProvider.get());
  }

  public static NetworkConnectionTrackerPreferences_Factory create(
      Provider<Context> contextProvider, Provider<TimeProvider> timeProvider) {
    return new NetworkConnectionTrackerPreferences_Factory(contextProvider, timeProvider);
  }

  public static NetworkConnectionTrackerPreferences newInstance(Context context,
      TimeProvider timeProvider) {
    return new NetworkConnectionTrackerPreferences(context, timeProvider);
  }
}
