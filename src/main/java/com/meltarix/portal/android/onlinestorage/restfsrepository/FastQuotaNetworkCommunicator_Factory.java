/*
 * Assembles FastQuotaNetworkCommunicator instances from an application context, an OkHttp client,
 * a NetworkCommunicator, the account manager and a coroutine context. The factory keeps five
 * providers and resolves all of them inside get, so no dependency is touched until an instance is
 * requested. QuotaRepository_Factory in this package takes a provider of this communicator type.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import okhttp3.OkHttpClient;

public final class FastQuotaNetworkCommunicator_Factory implements Factory<FastQuotaNetworkCommunicator> {
  private final Provider<Context> appContextProvider;

  /**
   * The OkHttpClient is passed through as it is; this class neither configures it nor adds
   * interceptors.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<NetworkCommunicator> networkCommunicatorProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private FastQuotaNetworkCommunicator_Factory(Provider<Context> appContextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FastQuotaNetworkCommunicator get() {
    // Providers are read left to right in constructor order. If one of them throws, the ones after
    // it are never asked and no communicator is returned.
    return new FastQuotaNetworkCommunicator(appContextProvider.get(), okHttpClientProvider.get(), networkCommunicatorProvider.get(), onlineStorageAccountManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static FastQuotaNetworkCommunicator_Factory create(
      Provider<Context> appContextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new FastQuotaNetworkCommunicator_Factory(appContextProvider, okHttpClientProvider, networkCommunicatorProvider, onlineStorageAccountManagerProvider, ioDispatcherProvider);
  }

  /**
   * Builds directly from ready values and bypasses the providers entirely, so the caller must
   * resolve every argument first.
   */
  public static FastQuotaNetworkCommunicator newInstance(Context appContext,
      OkHttpClient okHttpClient, NetworkCommunicator networkCommunicator,
      OnlineStorageAccountManager onlineStorageAccountManager, CoroutineContext ioDispatcher) {
    return new FastQuotaNetworkCommunicator(appContext, okHttpClient, networkCommunicator, onlineStorageAccountManager, ioDispatcher);
  }
}
