/*
 * Builds AccountDeletionOttProvider objects from a Context provider and an OkHttpClient provider.
 * get resolves both providers on each call and hands the values to newInstance, so every get
 * returns a new object. Whether the context and client are shared depends on those providers.
 */
package com.meltarix.portal.android.onlinestorage.account.deletion;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AccountDeletionOttProvider_Factory implements Factory<AccountDeletionOttProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private AccountDeletionOttProvider_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AccountDeletionOttProvider get() {
    return newInstance(contextProvider.get(), okHttpClientProvider.get());
  }

  public static AccountDeletionOttProvider_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AccountDeletionOttProvider_Factory(contextProvider, okHttpClientProvider);
  }

  /**
   * Lets callers build the object straight from a context and a client without going through
   * providers.
   */
  public static AccountDeletionOttProvider newInstance(Context context, OkHttpClient okHttpClient) {
    return new AccountDeletionOttProvider(context, okHttpClient);
  }
}
