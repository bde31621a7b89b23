/*
 * Supplies an IAPFacadeService built from an OkHttpClient and the application Context. get()
 * resolves both Providers and hands the values to the static provideIAPFacadeService. That method
 * delegates to InAppPurchaseModule.Companion and refuses a null return.
 */
package com.meltarix.portal.android.inapppurchase.di;

import android.content.Context;

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.IAPFacadeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class InAppPurchaseModule_Companion_ProvideIAPFacadeServiceFactory implements Factory<IAPFacadeService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private InAppPurchaseModule_Companion_ProvideIAPFacadeServiceFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public IAPFacadeService get() {
    // Nothing is cached here: each call asks both Providers again, in argument order.
    return provideIAPFacadeService(okHttpClientProvider.get(), applicationContextProvider.get());
  }

  public static InAppPurchaseModule_Companion_ProvideIAPFacadeServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider) {
    // Each call wraps the given Providers in a new factory.
    return new InAppPurchaseModule_Companion_ProvideIAPFacadeServiceFactory(okHttpClientProvider, applicationContextProvider);
  }

  public static IAPFacadeService provideIAPFacadeService(OkHttpClient okHttpClient,
      Context applicationContext) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.Companion.provideIAPFacadeService(okHttpClient, applicationContext));
  }
}
