package com.meltarix.portal.android.onlinestorage.inapppurchase;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.network.SessionController;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ObfuscatedIapUserIdNetworkExecutor_Factory implements Factory<ObfuscatedIapUserIdNetworkExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private ObfuscatedIapUserIdNetworkExecutor_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public ObfuscatedIapUserIdNetworkExecutor get() {
    // Reads the context, the HTTP client and then the session controller; a new executor is built
    // on every call.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), sessionControllerProvider.get());
  }

  public static ObfuscatedIapUserIdNetworkExecutor_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new ObfuscatedIapUserIdNetworkExecutor_Factory(contextProvider, okHttpClientProvider, sessionControllerProvider);
  }

  /**
   * Builds the executor directly from resolved values whose order matches its constructor. Nothing
   * here checks them for null.
   */
  public static ObfuscatedIapUserIdNetworkExecutor newInstance(Context context,
      OkHttpClient okHttpClient, SessionController sessionController) {
    return new ObfuscatedIapUserIdNetworkExecutor(context, okHttpClient, sessionController);
  }
}
