/*
 * Creates AlertCenterNetworkCommunicatorImpl objects for Dagger from a NetworkCommunicator, an
 * OkHttp client and a Context. create() captures the three providers, and get() resolves them in
 * constructor order and passes them through newInstance. Nothing is cached, so each get() call
 * builds a new communicator and asks every provider again.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AlertCenterNetworkCommunicatorImpl_Factory implements Factory<AlertCenterNetworkCommunicatorImpl> {
  private final Provider<NetworkCommunicator> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Named for the application context but typed as plain Context; nothing here checks which
   * Context the provider returns.
   */
  private final Provider<Context> applicationContextProvider;

  private AlertCenterNetworkCommunicatorImpl_Factory(
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AlertCenterNetworkCommunicatorImpl get() {
    // All three providers are queried on every call, so the OkHttpClient handed in is whatever its
    // binding yields at that moment.
    return newInstance(networkCommunicatorProvider.get(), okHttpClientProvider.get(), applicationContextProvider.get());
  }

  public static AlertCenterNetworkCommunicatorImpl_Factory create(
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    return new AlertCenterNetworkCommunicatorImpl_Factory(networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider);
  }

  public static AlertCenterNetworkCommunicatorImpl newInstance(
      NetworkCommunicator networkCommunicator, OkHttpClient okHttpClient,
      Context applicationContext) {
    return new AlertCenterNetworkCommunicatorImpl(networkCommunicator, okHttpClient, applicationContext);
  }
}
