/*
 * Creates AlertCenterNetworkCommunicatorProvider objects for Dagger from a
 * NetworkCommunicatorProvider, an OkHttp client and a Context. Its layout matches the factory for
 * AlertCenterNetworkCommunicatorImpl, except that the first dependency is a
 * NetworkCommunicatorProvider instead of a NetworkCommunicator. get() resolves all three providers
 * on every call and forwards them through newInstance to the constructor.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AlertCenterNetworkCommunicatorProvider_Factory implements Factory<AlertCenterNetworkCommunicatorProvider> {
  /**
   * A Dagger Provider of a NetworkCommunicatorProvider; get() on it yields that object, which is
   * passed on unchanged.
   */
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private AlertCenterNetworkCommunicatorProvider_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AlertCenterNetworkCommunicatorProvider get() {
    // Each call repeats all three lookups, so whether instances share one OkHttpClient or Context
    // depends on those bindings, not on this factory.
    return newInstance(networkCommunicatorProvider.get(), okHttpClientProvider.get(), applicationContextProvider.get());
  }

  public static AlertCenterNetworkCommunicatorProvider_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    return new AlertCenterNetworkCommunicatorProvider_Factory(networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider);
  }

  public static AlertCenterNetworkCommunicatorProvider newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider, OkHttpClient okHttpClient,
      Context applicationContext) {
    return new AlertCenterNetworkCommunicatorProvider(networkCommunicatorProvider, okHttpClient, applicationContext);
  }
}
