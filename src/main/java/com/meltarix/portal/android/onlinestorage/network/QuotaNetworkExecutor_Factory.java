/*
 * Dagger factory that assembles a QuotaNetworkExecutor from a Context, an OkHttpClient and a
 * SessionController, each held behind its own provider. The static create method builds a factory
 * around the providers. get resolves them in context, client, session order and delegates to
 * newInstance. Callers that already have the three objects can call newInstance on its own and
 * skip the providers.
 */
package com.meltarix.portal.android.onlinestorage.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class QuotaNetworkExecutor_Factory implements Factory<QuotaNetworkExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private QuotaNetworkExecutor_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public QuotaNetworkExecutor get() {
    // A new QuotaNetworkExecutor is built on every call, and only the providers decide whether its
    // dependencies are shared between executors.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), sessionControllerProvider.get());
  }

  public static QuotaNetworkExecutor_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new QuotaNetworkExecutor_Factory(contextProvider, okHttpClientProvider, sessionControllerProvider);
  }

  public static QuotaNetworkExecutor newInstance(Context context, OkHttpClient okHttpClient,
      SessionController sessionController) {
    return new QuotaNetworkExecutor(context, okHttpClient, sessionController);
  }
}
