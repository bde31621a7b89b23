/*
 * Dagger factory that builds TokenAuthenticatorProvider from an application Context, an
 * AuthenticationModuleAdapter and an OkHttpClient. The QualifierMetadata entry records the
 * NoRedirectHttpClient qualifier used by one of the injected dependencies. get resolves all three
 * providers on every call and passes them to newInstance, so nothing is cached and each call
 * yields a new TokenAuthenticatorProvider.
 */
package com.meltarix.portal.authentication.login.legacy;

import android.content.Context;

import com.meltarix.portal.authentication.AuthenticationModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata("com.meltarix.portal.android.lib.network.NoRedirectHttpClient")
@ScopeMetadata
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
    // Providers are called in constructor order: context, then module adapter, then HTTP client.
    return newInstance(appContextProvider.get(), moduleAdapterProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get.
   */
  public static TokenAuthenticatorProvider_Factory create(Provider<Context> appContextProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new TokenAuthenticatorProvider_Factory(appContextProvider, moduleAdapterProvider, okHttpClientProvider);
  }

  /**
   * Skips the providers for callers that already hold the three dependencies.
   */
  public static TokenAuthenticatorProvider newInstance(Context appContext,
      AuthenticationModuleAdapter moduleAdapter, OkHttpClient okHttpClient) {
    return new TokenAuthenticatorProvider(appContext, moduleAdapter, okHttpClient);
  }
}
