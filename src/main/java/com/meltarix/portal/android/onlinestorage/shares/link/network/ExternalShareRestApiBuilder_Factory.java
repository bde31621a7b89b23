/*
 * Builds ExternalShareRestApiBuilder from a Context and an OkHttpClient. create stores one
 * provider for each, and get() reads both and forwards them to newInstance, which calls the
 * constructor.
 */
package com.meltarix.portal.android.onlinestorage.shares.link.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ExternalShareRestApiBuilder_Factory implements Factory<ExternalShareRestApiBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private ExternalShareRestApiBuilder_Factory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ExternalShareRestApiBuilder get() {
    // The context provider is queried before the OkHttp client provider, which fixes the order in
    // which those dependencies are resolved; every call returns a new builder.
    return newInstance(contextProvider.get(), okHttpClientProvider.get());
  }

  public static ExternalShareRestApiBuilder_Factory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ExternalShareRestApiBuilder_Factory(contextProvider, okHttpClientProvider);
  }

  /**
   * Proxies {@link ExternalShareRestApiBuilder#ExternalShareRestApiBuilder(Context,
   * OkHttpClient)}.
   */
  public static ExternalShareRestApiBuilder newInstance(
      Context context, OkHttpClient okHttpClient) {
    return new ExternalShareRestApiBuilder(context, okHttpClient);
  }
}
