/*
 * Builds a RecategorizationCommunicatorProvider from an Android Context, a
 * NetworkCommunicatorProvider and an OkHttpClient, each held in a Dagger provider. get() resolves
 * the three in constructor order and passes them to newInstance, producing a new object on every
 * call. The result is the type RecategorizationCommand_Factory passes into each command.
 */
package com.meltarix.portal.android.mail.recategorization.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class RecategorizationCommunicatorProvider_Factory implements Factory<RecategorizationCommunicatorProvider> {
  /**
   * The field name says application context, but the type does not enforce it; the binding decides
   * which Context arrives.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  /**
   * The client comes from whatever OkHttpClient binding the graph holds; this factory passes it on
   * without configuring it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private RecategorizationCommunicatorProvider_Factory(Provider<Context> applicationContextProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RecategorizationCommunicatorProvider get() {
    // Resolution order is context, network communicator provider, then HTTP client.
    return newInstance(applicationContextProvider.get(), networkCommunicatorProvider.get(), okHttpClientProvider.get());
  }

  public static RecategorizationCommunicatorProvider_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RecategorizationCommunicatorProvider_Factory(applicationContextProvider, networkCommunicatorProvider, okHttpClientProvider);
  }

  /**
   * Static path that get() delegates to; it performs no checks on its arguments.
   */
  public static RecategorizationCommunicatorProvider newInstance(Context applicationContext,
      NetworkCommunicatorProvider networkCommunicatorProvider, OkHttpClient okHttpClient) {
    return new RecategorizationCommunicatorProvider(applicationContext, networkCommunicatorProvider, okHttpClient);
  }
}
