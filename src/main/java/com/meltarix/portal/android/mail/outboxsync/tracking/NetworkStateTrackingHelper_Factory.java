/*
 * Builds NetworkStateTrackingHelper objects for dependency injection: get() pulls a Context from
 * the stored provider and hands it to newInstance, which calls the constructor directly, so every
 * get() call yields a new helper and nothing is cached here.
 */
package com.meltarix.portal.android.mail.outboxsync.tracking;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkStateTrackingHelper_Factory implements Factory<NetworkStateTrackingHelper> {
  private final Provider<Context> contextProvider;

  private NetworkStateTrackingHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateTrackingHelper get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkStateTrackingHelper_Factory create(Provider<Context> contextProvider) {
    return new NetworkStateTrackingHelper_Factory(contextProvider);
  }

  public static NetworkStateTrackingHelper newInstance(Context context) {
    return new NetworkStateTrackingHelper(context);
  }
}
