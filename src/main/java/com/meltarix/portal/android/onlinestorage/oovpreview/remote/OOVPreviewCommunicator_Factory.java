/*
 * Builds OOVPreviewCommunicator objects for Dagger. create() stores five providers, and each get()
 * pulls one value from every provider and passes them in a fixed order to newInstance(), which
 * calls the constructor. Nothing is cached here, so each get() returns a new communicator. Whether
 * the dependencies it receives are shared depends on the providers handed to create().
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.remote;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import okhttp3.OkHttpClient;

public final class OOVPreviewCommunicator_Factory implements Factory<OOVPreviewCommunicator> {
  private final Provider<Context> appContextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<NetworkCommunicator> networkCommunicatorProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * The constructor is private, so create() is the only way to obtain this factory. The providers
   * are only stored here and are not called until get().
   */
  private OOVPreviewCommunicator_Factory(Provider<Context> appContextProvider,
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
  public OOVPreviewCommunicator get() {
    // Providers are resolved in argument order on every call. A provider that builds a fresh
    // object does so once per get(), not once per factory.
    return newInstance(appContextProvider.get(), okHttpClientProvider.get(), networkCommunicatorProvider.get(), onlineStorageAccountManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static OOVPreviewCommunicator_Factory create(
      Provider<Context> appContextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new OOVPreviewCommunicator_Factory(appContextProvider, okHttpClientProvider, networkCommunicatorProvider, onlineStorageAccountManagerProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers build a communicator from ready values without any providers. The parameter order
   * must match the constructor's.
   */
  public static OOVPreviewCommunicator newInstance(Context appContext, OkHttpClient okHttpClient,
      NetworkCommunicator networkCommunicator, OnlineStorageAccountManager onlineStorageAccountManager,
      CoroutineContext ioDispatcher) {
    return new OOVPreviewCommunicator(appContext, okHttpClient, networkCommunicator, onlineStorageAccountManager, ioDispatcher);
  }
}
