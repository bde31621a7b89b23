/*
 * Builds AuthorizationCodeGrantHandlerImpl from an authenticator factory, a code verifier utility
 * and a redirect URI, each taken from its own provider. create() captures the three providers;
 * get() resolves them and newInstance() calls the constructor. This factory yields the concrete
 * type, so code that asks for the AuthorizationCodeGrantHandler interface, such as
 * OAuth2LoginController_Factory, reaches it through a separate binding.
 */
package com.meltarix.portal.authentication.login.authcodegrant;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizationCodeGrantHandlerImpl_Factory implements Factory<AuthorizationCodeGrantHandlerImpl> {
  private final Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider;

  private final Provider<CodeVerifierUtil> codeVerifierUtilProvider;

  private final Provider<RedirectUri> redirectUrlProvider;

  private AuthorizationCodeGrantHandlerImpl_Factory(
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider,
      Provider<CodeVerifierUtil> codeVerifierUtilProvider,
      Provider<RedirectUri> redirectUrlProvider) {
    this.oAuth2AuthenticatorFactoryProvider = oAuth2AuthenticatorFactoryProvider;
    this.codeVerifierUtilProvider = codeVerifierUtilProvider;
    this.redirectUrlProvider = redirectUrlProvider;
  }

  @Override
  public AuthorizationCodeGrantHandlerImpl get() {
    // Resolves the three providers left to right and returns a new handler on every call, so
    // nothing here reuses a previous handler.
    return newInstance(oAuth2AuthenticatorFactoryProvider.get(), codeVerifierUtilProvider.get(), redirectUrlProvider.get());
  }

  public static AuthorizationCodeGrantHandlerImpl_Factory create(
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider,
      Provider<CodeVerifierUtil> codeVerifierUtilProvider,
      Provider<RedirectUri> redirectUrlProvider) {
    return new AuthorizationCodeGrantHandlerImpl_Factory(oAuth2AuthenticatorFactoryProvider, codeVerifierUtilProvider, redirectUrlProvider);
  }

  public static AuthorizationCodeGrantHandlerImpl newInstance(
      OAuth2AuthenticatorFactory oAuth2AuthenticatorFactory, CodeVerifierUtil codeVerifierUtil,
      RedirectUri redirectUrl) {
    return new AuthorizationCodeGrantHandlerImpl(oAuth2AuthenticatorFactory, codeVerifierUtil, redirectUrl);
  }
}
