/*
 * Creates UserInfoNetworkCommunicatorProvider objects from providers of a
 * NetworkCommunicatorProvider, an OkHttpClient, the application Context and a background
 * CoroutineDispatcher. The factory only stores these providers. Nothing is resolved until get is
 * called, and then each provider is asked once for that call and the results go straight to
 * newInstance. Because the constructor is private, create is the only way to obtain a factory.
 */
package com.meltarix.portal.android.mail.userinfo.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

public final class UserInfoNetworkCommunicatorProvider_Factory implements Factory<UserInfoNetworkCommunicatorProvider> {
  /**
   * This field holds a provider of the shared NetworkCommunicatorProvider type, not a
   * NetworkCommunicator. The fields are final and are assigned only in the constructor.
   */
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private UserInfoNetworkCommunicatorProvider_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public UserInfoNetworkCommunicatorProvider get() {
    // Each call resolves all four providers again, in argument order, and builds a new object. A
    // provider that fails stops the call before construction.
    return newInstance(networkCommunicatorProvider.get(), okHttpClientProvider.get(), applicationContextProvider.get(), backgroundDispatcherProvider.get());
  }

  public static UserInfoNetworkCommunicatorProvider_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new UserInfoNetworkCommunicatorProvider_Factory(networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider, backgroundDispatcherProvider);
  }

  public static UserInfoNetworkCommunicatorProvider newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider, OkHttpClient okHttpClient,
      Context applicationContext, CoroutineDispatcher backgroundDispatcher) {
    // newInstance takes plain values rather than providers. Code that already has the four
    // dependencies can build the same object without a factory.
    return new UserInfoNetworkCommunicatorProvider(networkCommunicatorProvider, okHttpClient, applicationContext, backgroundDispatcher);
  }
}
