/*
 * Builds UppNativeNetworkCommunicatorProvider objects for Dagger from three dependencies: a
 * NetworkCommunicatorProvider, an OkHttpClient and an application Context. create() keeps a
 * provider for each, and get() draws one value from every provider per call. It then passes them
 * to newInstance() in the order communicator provider, HTTP client, context. newInstance() is also
 * the route for code that already holds all three values.
 */
package com.meltarix.portal.android.mail.uppnative.data.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class UppNativeNetworkCommunicatorProvider_Factory implements Factory<UppNativeNetworkCommunicatorProvider> {
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private UppNativeNetworkCommunicatorProvider_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UppNativeNetworkCommunicatorProvider get() {
    // The three providers are queried left to right on each call, so a new object is built every
    // time even if the providers return shared values.
    return newInstance(networkCommunicatorProvider.get(), okHttpClientProvider.get(), applicationContextProvider.get());
  }

  public static UppNativeNetworkCommunicatorProvider_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    return new UppNativeNetworkCommunicatorProvider_Factory(networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider);
  }

  public static UppNativeNetworkCommunicatorProvider newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider, OkHttpClient okHttpClient,
      Context applicationContext) {
    return new UppNativeNetworkCommunicatorProvider(networkCommunicatorProvider, okHttpClient, applicationContext);
  }
}
