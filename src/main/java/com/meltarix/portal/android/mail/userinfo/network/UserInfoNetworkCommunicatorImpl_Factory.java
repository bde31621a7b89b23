/*
 * Supplies UserInfoNetworkCommunicatorImpl objects from four providers, one for each constructor
 * argument, and resolves all four on every get call. Callers build the factory through create
 * because the constructor is private. newInstance skips the providers and takes ready values, so
 * code that already holds the dependencies builds the object the same way get does.
 */
package com.meltarix.portal.android.mail.userinfo.network;

import android.content.Context;

import com.meltarix.portal.authentication.network.NetworkCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

public final class UserInfoNetworkCommunicatorImpl_Factory implements Factory<UserInfoNetworkCommunicatorImpl> {
  /**
   * The four provider fields are set once in the constructor and never reassigned. Their order
   * matches the parameters of the UserInfoNetworkCommunicatorImpl constructor.
   */
  private final Provider<NetworkCommunicator> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private UserInfoNetworkCommunicatorImpl_Factory(Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public UserInfoNetworkCommunicatorImpl get() {
    // Java evaluates arguments left to right. If one provider throws, the providers after it are
    // never called and no instance is built.
    return newInstance(networkCommunicatorProvider.get(), okHttpClientProvider.get(), applicationContextProvider.get(), backgroundDispatcherProvider.get());
  }

  public static UserInfoNetworkCommunicatorImpl_Factory create(
      Provider<NetworkCommunicator> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new UserInfoNetworkCommunicatorImpl_Factory(networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider, backgroundDispatcherProvider);
  }

  public static UserInfoNetworkCommunicatorImpl newInstance(
      NetworkCommunicator networkCommunicator, OkHttpClient okHttpClient, Context applicationContext,
      CoroutineDispatcher backgroundDispatcher) {
    // No extra checks are done here, so any null argument reaches the constructor as is.
    return new UserInfoNetworkCommunicatorImpl(networkCommunicator, okHttpClient, applicationContext, backgroundDispatcher);
  }
}
