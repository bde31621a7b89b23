/*
 * Builds MailListNetworkCommunicator instances for Dagger from four providers: the application
 * context, a NetworkCommunicator, an OkHttpClient and a background CoroutineDispatcher. create()
 * stores the providers, and get() resolves all four and passes them to newInstance(), the only
 * place the constructor is called.
 */
package com.meltarix.portal.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

public final class MailListNetworkCommunicator_Factory implements Factory<MailListNetworkCommunicator> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<NetworkCommunicator> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private MailListNetworkCommunicator_Factory(Provider<Context> applicationContextProvider,
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public MailListNetworkCommunicator get() {
    // All four dependencies are resolved eagerly, in argument order, unlike the mail list provider
    // factory, which defers its communicator through a Lazy. Each call yields a new instance
    // because nothing here caches the result.
    return newInstance(applicationContextProvider.get(), networkCommunicatorProvider.get(), okHttpClientProvider.get(), backgroundDispatcherProvider.get());
  }

  public static MailListNetworkCommunicator_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new MailListNetworkCommunicator_Factory(applicationContextProvider, networkCommunicatorProvider, okHttpClientProvider, backgroundDispatcherProvider);
  }

  /**
   * Takes already resolved values, so tests or hand-written wiring can build the communicator
   * without going through providers.
   */
  public static MailListNetworkCommunicator newInstance(Context applicationContext,
      NetworkCommunicator networkCommunicator, OkHttpClient okHttpClient,
      CoroutineDispatcher backgroundDispatcher) {
    return new MailListNetworkCommunicator(applicationContext, networkCommunicator, okHttpClient, backgroundDispatcher);
  }
}
