/*
 * Dagger factory that builds a MailAccountInfoNetworkExecutor from a Context, an OkHttpClient and
 * a SessionController, each held behind a provider. The static create method stores the three
 * providers in a new factory. get resolves them in that order and passes them to newInstance,
 * which calls the executor constructor and can also be called directly with objects that are
 * already resolved.
 */
package com.meltarix.portal.android.onlinestorage.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MailAccountInfoNetworkExecutor_Factory implements Factory<MailAccountInfoNetworkExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private MailAccountInfoNetworkExecutor_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public MailAccountInfoNetworkExecutor get() {
    // The providers are resolved again on every call, so every executor built here is a new object
    // that gets the providers' current instances.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), sessionControllerProvider.get());
  }

  public static MailAccountInfoNetworkExecutor_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new MailAccountInfoNetworkExecutor_Factory(contextProvider, okHttpClientProvider, sessionControllerProvider);
  }

  public static MailAccountInfoNetworkExecutor newInstance(Context context, OkHttpClient okHttpClient,
      SessionController sessionController) {
    return new MailAccountInfoNetworkExecutor(context, okHttpClient, sessionController);
  }
}
