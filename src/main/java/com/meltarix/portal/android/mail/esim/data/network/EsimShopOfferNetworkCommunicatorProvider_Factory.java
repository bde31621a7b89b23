/*
 * Builds EsimShopOfferNetworkCommunicatorProvider objects for Dagger. Unlike the factory for
 * EsimShopOfferNetworkCommunicatorImpl, it takes a NetworkCommunicatorProvider instead of a
 * NetworkCommunicator, together with an OkHttpClient and an application Context. create stores the
 * three sources, and get turns them into a new object each time.
 */
package com.meltarix.portal.android.mail.esim.data.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory class for
 * {@link EsimShopOfferNetworkCommunicatorProvider} instances.
 */
public final class EsimShopOfferNetworkCommunicatorProvider_Factory implements Factory<EsimShopOfferNetworkCommunicatorProvider> {
  /**
   * Supplies the NetworkCommunicatorProvider object itself. This factory never calls into it and
   * leaves any use of it to the built object.
   */
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private EsimShopOfferNetworkCommunicatorProvider_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public EsimShopOfferNetworkCommunicatorProvider get() {
    // Resolves the three sources in declaration order on each call and constructs a new object. No
    // instance is remembered between calls.
    return newInstance(networkCommunicatorProvider.get(), okHttpClientProvider.get(), applicationContextProvider.get());
  }

  public static EsimShopOfferNetworkCommunicatorProvider_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    return new EsimShopOfferNetworkCommunicatorProvider_Factory(networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider);
  }

  /**
   * Usable without Dagger, for example from a test, by passing ready-made values in the
   * constructor's order.
   */
  public static EsimShopOfferNetworkCommunicatorProvider newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider,
      OkHttpClient okHttpClient,
      Context applicationContext) {
    return new EsimShopOfferNetworkCommunicatorProvider(networkCommunicatorProvider, okHttpClient, applicationContext);
  }
}
