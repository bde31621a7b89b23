/*
 * Dagger factory that builds a PushNetworkExecutor from three providers: an Android Context, an
 * OkHttpClient and a SessionController. create stores the providers in a new factory. get resolves
 * all three at call time and hands them to newInstance, which calls the executor's constructor
 * with the arguments in that same order.
 */
package com.meltarix.portal.android.onlinestorage.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PushNetworkExecutor_Factory implements Factory<PushNetworkExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private PushNetworkExecutor_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public PushNetworkExecutor get() {
    // The providers are read on every call rather than once in the constructor, so each new
    // executor gets whatever instances the providers supply at that moment.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), sessionControllerProvider.get());
  }

  public static PushNetworkExecutor_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new PushNetworkExecutor_Factory(contextProvider, okHttpClientProvider, sessionControllerProvider);
  }

  public static PushNetworkExecutor newInstance(Context context, OkHttpClient okHttpClient,
      SessionController sessionController) {
    return new PushNetworkExecutor(context, okHttpClient, sessionController);
  }
}
