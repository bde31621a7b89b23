/*
 * Creates MailSyncNetworkCommunicatorProvider objects from three Providers: a
 * NetworkCommunicatorProvider, an OkHttpClient and the application Context. create() stores the
 * Providers, and get() resolves all three and forwards them to newInstance() in the constructor's
 * argument order. Nothing is cached here, so every get() builds a new communicator provider.
 */
package com.meltarix.portal.android.mail.mailsync.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MailSyncNetworkCommunicatorProvider_Factory implements Factory<MailSyncNetworkCommunicatorProvider> {
  /**
   * Providers are kept instead of resolved values so that each get() obtains its dependencies as
   * each Provider decides, whether fresh or scoped.
   */
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private MailSyncNetworkCommunicatorProvider_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public MailSyncNetworkCommunicatorProvider get() {
    // Java evaluates these arguments left to right, so if the OkHttpClient Provider throws, the
    // Context Provider is never asked.
    return newInstance(networkCommunicatorProvider.get(), okHttpClientProvider.get(), applicationContextProvider.get());
  }

  public static MailSyncNetworkCommunicatorProvider_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    return new MailSyncNetworkCommunicatorProvider_Factory(networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider);
  }

  public static MailSyncNetworkCommunicatorProvider newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider, OkHttpClient okHttpClient,
      Context applicationContext) {
    return new MailSyncNetworkCommunicatorProvider(networkCommunicatorProvider, okHttpClient, applicationContext);
  }
}
