/*
 * Builds EsimShopOfferNetworkCommunicatorImpl objects for Dagger from three sources: a
 * NetworkCommunicator, an OkHttpClient and an application Context. create stores the sources.
 * Every get resolves all three, left to right, and constructs a new instance through newInstance.
 * Callers that already hold the values can use newInstance directly.
 */
package com.meltarix.portal.android.mail.esim.data.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory class for
 * {@link EsimShopOfferNetworkCommunicatorImpl} instances.
 */
public final class EsimShopOfferNetworkCommunicatorImpl_Factory implements Factory<EsimShopOfferNetworkCommunicatorImpl> {
  private final Provider<NetworkCommunicator> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Typed as a plain Context, this source feeds the constructor parameter named
   * applicationContext. The factory does not check which kind of Context it returns.
   */
  private final Provider<Context> applicationContextProvider;

  private EsimShopOfferNetworkCommunicatorImpl_Factory(
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public EsimShopOfferNetworkCommunicatorImpl get() {
    // Nothing is cached here, so two get calls yield two communicator objects even when the three
    // sources return the same shared values.
    return newInstance(networkCommunicatorProvider.get(), okHttpClientProvider.get(), applicationContextProvider.get());
  }

  public static EsimShopOfferNetworkCommunicatorImpl_Factory create(
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    return new EsimShopOfferNetworkCommunicatorImpl_Factory(networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider);
  }

  public static EsimShopOfferNetworkCommunicatorImpl newInstance(
      NetworkCommunicator networkCommunicator,
      OkHttpClient okHttpClient,
      Context applicationContext) {
    return new EsimShopOfferNetworkCommunicatorImpl(networkCommunicator, okHttpClient, applicationContext);
  }
}
