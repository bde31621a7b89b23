/*
 * Supplies an EntryPointApi by passing an OkHttpClient and the application Context, each read from
 * its Provider, to InAppPurchaseModule.provideEntryPointApi. A null return is rejected.
 */
package com.meltarix.portal.android.inapppurchase.di;

import android.content.Context;

import com.meltarix.portal.android.inapppurchase.entrypoint.api.EntryPointApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class InAppPurchaseModule_ProvideEntryPointApiFactory implements Factory<EntryPointApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private InAppPurchaseModule_ProvideEntryPointApiFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public EntryPointApi get() {
    // Both Providers are asked again on each call, client first, and nothing is stored between
    // calls.
    return provideEntryPointApi(okHttpClientProvider.get(), applicationContextProvider.get());
  }

  /**
   * Only way to get a factory, since the constructor is private.
   */
  public static InAppPurchaseModule_ProvideEntryPointApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    return new InAppPurchaseModule_ProvideEntryPointApiFactory(okHttpClientProvider, applicationContextProvider);
  }

  public static EntryPointApi provideEntryPointApi(OkHttpClient okHttpClient,
      Context applicationContext) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.provideEntryPointApi(okHttpClient, applicationContext));
  }
}
