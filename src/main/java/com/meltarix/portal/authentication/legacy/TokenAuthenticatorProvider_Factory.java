/*
 * Dagger factory for TokenAuthenticatorProvider that holds providers for the app context, the
 * module adapter and the HTTP client. get resolves all three, in that order, on each call and
 * passes them to newInstance, which calls the constructor; create wraps the providers into a
 * factory for the component.
 */
package com.meltarix.portal.authentication.legacy;

import android.content.Context;

import com.meltarix.portal.authentication.AuthenticationModuleAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TokenAuthenticatorProvider_Factory implements Factory<TokenAuthenticatorProvider> {
  private final Provider<Context> appContextProvider;

  private final Provider<AuthenticationModuleAdapter> moduleAdapterProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public TokenAuthenticatorProvider_Factory(Provider<Context> appContextProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.appContextProvider = appContextProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TokenAuthenticatorProvider get() {
    // One object is built per get call from whatever each provider returns at that moment; an
    // exception from a provider ends the call before construction.
    return newInstance(appContextProvider.get(), moduleAdapterProvider.get(), okHttpClientProvider.get());
  }

  public static TokenAuthenticatorProvider_Factory create(Provider<Context> appContextProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new TokenAuthenticatorProvider_Factory(appContextProvider, moduleAdapterProvider, okHttpClientProvider);
  }

  public static TokenAuthenticatorProvider newInstance(Context appContext,
      AuthenticationModuleAdapter moduleAdapter, OkHttpClient okHttpClient) {
    return new TokenAuthenticatorProvider(appContext, moduleAdapter, okHttpClient);
  }
}
