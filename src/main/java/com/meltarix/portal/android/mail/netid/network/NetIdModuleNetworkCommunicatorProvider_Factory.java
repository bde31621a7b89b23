/*
 * Assembles a NetIdModuleNetworkCommunicatorProvider from three inputs: a
 * NetworkCommunicatorProvider, an OkHttp client and an application Context. create stores one
 * Provider per input. get resolves all three and passes them to newInstance, which hands them to
 * the constructor in the same order. Nothing is fetched until get runs, so the factory can be
 * built before its inputs exist.
 */
package com.meltarix.portal.android.mail.netid.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetIdModuleNetworkCommunicatorProvider_Factory implements Factory<NetIdModuleNetworkCommunicatorProvider> {
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private NetIdModuleNetworkCommunicatorProvider_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public NetIdModuleNetworkCommunicatorProvider get() {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // communicator, client, Context, and each call yields a new object.
    return newInstance(networkCommunicatorProvider.get(), okHttpClientProvider.get(), applicationContextProvider.get());
  }

  public static NetIdModuleNetworkCommunicatorProvider_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    return new NetIdModuleNetworkCommunicatorProvider_Factory(networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider);
  }

  /**
   * A caller that already holds the three values can call this directly and skip the Provider
   * layer.
   */
  public static NetIdModuleNetworkCommunicatorProvider newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider, OkHttpClient okHttpClient,
      Context applicationContext) {
    return new NetIdModuleNetworkCommunicatorProvider(networkCommunicatorProvider, okHttpClient, applicationContext);
  }
}
