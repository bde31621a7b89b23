/*
 * Builds NetworkAvailabilityWrapper objects from a Context and an OkHttpClient. It does so either
 * lazily, through the two providers the factory holds, or directly through newInstance when the
 * caller already has both values.
 */
package com.meltarix.portal.tracking.networkconnection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkAvailabilityWrapper_Factory implements Factory<NetworkAvailabilityWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkAvailabilityWrapper_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NetworkAvailabilityWrapper get() {
    // Each call resolves both providers again and constructs a new wrapper. Whether wrappers share
    // a Context and client depends only on how those providers are scoped.
    return new NetworkAvailabilityWrapper(contextProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkAvailabilityWrapper_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkAvailabilityWrapper_Factory(contextProvider, okHttpClientProvider);
  }

  public static NetworkAvailabilityWrapper newInstance(Context context, OkHttpClient okHttpClient) {
    return new NetworkAvailabilityWrapper(context, okHttpClient);
  }
}
