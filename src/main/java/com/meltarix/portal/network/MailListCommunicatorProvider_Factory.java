/*
 * Builds MailListCommunicatorProvider instances for Dagger from three providers. The application
 * context and OkHttpClient are resolved on each get(), while the NetworkCommunicatorProvider is
 * handed over wrapped in a Lazy so it is resolved only when the new object asks for it. create()
 * stores the providers once, and newInstance() is the plain constructor call that get() goes
 * through.
 */
package com.meltarix.portal.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MailListCommunicatorProvider_Factory implements Factory<MailListCommunicatorProvider> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private MailListCommunicatorProvider_Factory(Provider<Context> applicationContextProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MailListCommunicatorProvider get() {
    // Each call builds a new object. DoubleCheck.lazy memoizes the first provider result inside
    // that Lazy, so repeated Lazy.get() calls on it return the same NetworkCommunicatorProvider.
    return newInstance(applicationContextProvider.get(), DoubleCheck.lazy(networkCommunicatorProvider), okHttpClientProvider.get());
  }

  public static MailListCommunicatorProvider_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MailListCommunicatorProvider_Factory(applicationContextProvider, networkCommunicatorProvider, okHttpClientProvider);
  }

  public static MailListCommunicatorProvider newInstance(Context applicationContext,
      Lazy<NetworkCommunicatorProvider> networkCommunicatorProvider, OkHttpClient okHttpClient) {
    return new MailListCommunicatorProvider(applicationContext, networkCommunicatorProvider, okHttpClient);
  }
}
