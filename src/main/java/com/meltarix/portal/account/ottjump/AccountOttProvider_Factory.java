/*
 * Builds AccountOttProvider objects for Dagger from a Context, an OkHttpClient and a background
 * CoroutineDispatcher. create keeps the three providers, and each get resolves all of them and
 * passes the values to newInstance, which calls the constructor. As their factories show,
 * AccountOttProvider is in turn a dependency of OttJumpUrlProvider and
 * AccountPermissionRequestProvider.
 */
package com.meltarix.portal.account.ottjump;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

public final class AccountOttProvider_Factory implements Factory<AccountOttProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private AccountOttProvider_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public AccountOttProvider get() {
    // A new AccountOttProvider is built on every call, so sharing one instance has to come from
    // how this factory is wrapped or scoped.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), backgroundDispatcherProvider.get());
  }

  public static AccountOttProvider_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new AccountOttProvider_Factory(contextProvider, okHttpClientProvider, backgroundDispatcherProvider);
  }

  public static AccountOttProvider newInstance(Context context, OkHttpClient okHttpClient,
      CoroutineDispatcher backgroundDispatcher) {
    return new AccountOttProvider(context, okHttpClient, backgroundDispatcher);
  }
}
