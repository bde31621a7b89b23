/*
 * Supplies OAuth2AuthenticatorFactory objects assembled from an OkHttp client, a
 * JsonOAuth2ClientFactoryFactory and a DebugRegistrationUrlProvider. create() stores the three
 * providers; get() resolves them in that order and passes the values to newInstance(), which calls
 * the constructor. AuthorizationCodeGrantHandlerImpl_Factory and OAuth2LoginController_Factory
 * each hold a provider of this type. If the binding has no scope, every handler and controller
 * they build gets its own authenticator factory.
 */
package com.meltarix.portal.authentication.login.authcodegrant;

import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class OAuth2AuthenticatorFactory_Factory implements Factory<OAuth2AuthenticatorFactory> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<JsonOAuth2ClientFactoryFactory> jsonOAuth2ClientFactoryFactoryProvider;

  private final Provider<DebugRegistrationUrlProvider> debugRegistrationUrlProvider;

  private OAuth2AuthenticatorFactory_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<JsonOAuth2ClientFactoryFactory> jsonOAuth2ClientFactoryFactoryProvider,
      Provider<DebugRegistrationUrlProvider> debugRegistrationUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonOAuth2ClientFactoryFactoryProvider = jsonOAuth2ClientFactoryFactoryProvider;
    this.debugRegistrationUrlProvider = debugRegistrationUrlProvider;
  }

  @Override
  public OAuth2AuthenticatorFactory get() {
    // Each call constructs a new authenticator factory. The OkHttp client comes from its provider,
    // so the binding decides whether authenticators share a client and its connection pool.
    return newInstance(okHttpClientProvider.get(), jsonOAuth2ClientFactoryFactoryProvider.get(), debugRegistrationUrlProvider.get());
  }

  public static OAuth2AuthenticatorFactory_Factory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<JsonOAuth2ClientFactoryFactory> jsonOAuth2ClientFactoryFactoryProvider,
      Provider<DebugRegistrationUrlProvider> debugRegistrationUrlProvider) {
    return new OAuth2AuthenticatorFactory_Factory(okHttpClientProvider, jsonOAuth2ClientFactoryFactoryProvider, debugRegistrationUrlProvider);
  }

  public static OAuth2AuthenticatorFactory newInstance(OkHttpClient okHttpClient,
      JsonOAuth2ClientFactoryFactory jsonOAuth2ClientFactoryFactory,
      DebugRegistrationUrlProvider debugRegistrationUrlProvider) {
    return new OAuth2AuthenticatorFactory(okHttpClient, jsonOAuth2ClientFactoryFactory, debugRegistrationUrlProvider);
  }
}
