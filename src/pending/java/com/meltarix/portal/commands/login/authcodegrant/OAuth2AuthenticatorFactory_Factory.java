/*
 * Builds OAuth2AuthenticatorFactory objects for Dagger from an OkHttpClient and a Context.
 * Providers are stored at construction and resolved on each get(), so every call yields a new
 * factory; newInstance() bypasses the providers.
 */
package com.meltarix.portal.commands.login.authcodegrant;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OAuth2AuthenticatorFactory_Factory implements Factory<OAuth2AuthenticatorFactory> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  public OAuth2AuthenticatorFactory_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public OAuth2AuthenticatorFactory get() {
    // Passes the client first and then the context, matching the constructor's argument order; if
    // either provider throws, no factory is built.
    return new OAuth2AuthenticatorFactory(okHttpClientProvider.get(), applicationContextProvider.get());
  }

  public static OAuth2AuthenticatorFactory_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    return new OAuth2AuthenticatorFactory_Factory(okHttpClientProvider, applicationContextProvider);
  }

  public static OAuth2AuthenticatorFactory newInstance(OkHttpClient okHttpClient, Context applicationContext) {
    return new OAuth2AuthenticatorFactory(okHttpClient, applicationContext);
  }
}
