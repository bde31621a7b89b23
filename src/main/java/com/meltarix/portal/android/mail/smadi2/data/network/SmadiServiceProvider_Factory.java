/*
 * Creates SmadiServiceProvider objects from an Android Context and an OkHttpClient, both taken
 * from providers at the moment get is called. The create method stores the two providers, and
 * newInstance passes the resolved values straight to the constructor.
 */
package com.meltarix.portal.android.mail.smadi2.data.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class SmadiServiceProvider_Factory implements Factory<SmadiServiceProvider> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private SmadiServiceProvider_Factory(
      Provider<Context> applicationContextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SmadiServiceProvider get() {
    // No caching happens here. Each call builds a new SmadiServiceProvider, while the Context and
    // client it receives are shared only if their providers are scoped, as the component's
    // SingleCheck and DoubleCheck wrappers make them.
    return newInstance(applicationContextProvider.get(), okHttpClientProvider.get());
  }

  public static SmadiServiceProvider_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new SmadiServiceProvider_Factory(applicationContextProvider, okHttpClientProvider);
  }

  public static SmadiServiceProvider newInstance(Context applicationContext,
      OkHttpClient okHttpClient) {
    return new SmadiServiceProvider(applicationContext, okHttpClient);
  }
}
