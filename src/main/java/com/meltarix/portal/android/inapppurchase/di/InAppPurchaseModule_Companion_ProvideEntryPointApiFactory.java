/*
 * Supplies an EntryPointApi built from an OkHttpClient and the application Context. get() reads
 * both Providers and passes the values to the static provideEntryPointApi, which delegates to
 * InAppPurchaseModule.Companion and fails on a null result.
 */
package com.meltarix.portal.android.inapppurchase.di;

import android.content.Context;

import com.meltarix.portal.android.inapppurchase.entrypoint.api.EntryPointApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class InAppPurchaseModule_Companion_ProvideEntryPointApiFactory implements Factory<EntryPointApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private InAppPurchaseModule_Companion_ProvideEntryPointApiFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public EntryPointApi get() {
    // Both Providers are queried on each call, client first, so this factory caches nothing
    // between calls.
    return provideEntryPointApi(okHttpClientProvider.get(), applicationContextProvider.get());
  }

  /**
   * The private constructor leaves this as the only way to obtain a factory.
   */
  public static InAppPurchaseModule_Companion_ProvideEntryPointApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    return new InAppPurchaseModule_Companion_ProvideEntryPointApiFactory(okHttpClientProvider, applicationContextProvider);
  }

  public static EntryPointApi provideEntryPointApi(OkHttpClient okHttpClient,
      Context applicationContext) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.Companion.provideEntryPointApi(okHttpClient, applicationContext));
  }
}
