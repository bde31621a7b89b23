/*
 * Builds AuthorizationCodeGrantHandler objects for Dagger from an OAuth2AuthenticatorFactory and a
 * CodeVerifierUtil. The constructor and create() only keep the providers. get() resolves both each
 * time it is called and passes them to the handler's constructor, while newInstance() takes values
 * that are already resolved.
 */
package com.meltarix.portal.commands.login.authcodegrant;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationCodeGrantHandler_Factory implements Factory<AuthorizationCodeGrantHandler> {
  private final Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider;

  private final Provider<CodeVerifierUtil> codeVerifierUtilProvider;

  public AuthorizationCodeGrantHandler_Factory(
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider,
      Provider<CodeVerifierUtil> codeVerifierUtilProvider) {
    this.oAuth2AuthenticatorFactoryProvider = oAuth2AuthenticatorFactoryProvider;
    this.codeVerifierUtilProvider = codeVerifierUtilProvider;
  }

  @Override
  public AuthorizationCodeGrantHandler get() {
    // Resolves the authenticator factory before the code verifier util, matching the handler
    // constructor's argument order; a new handler is built on every call.
    return new AuthorizationCodeGrantHandler(oAuth2AuthenticatorFactoryProvider.get(), codeVerifierUtilProvider.get());
  }

  public static AuthorizationCodeGrantHandler_Factory create(
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider,
      Provider<CodeVerifierUtil> codeVerifierUtilProvider) {
    return new AuthorizationCodeGrantHandler_Factory(oAuth2AuthenticatorFactoryProvider, codeVerifierUtilProvider);
  }

  public static AuthorizationCodeGrantHandler newInstance(OAuth2AuthenticatorFactory oAuth2AuthenticatorFactory,
      CodeVerifierUtil codeVerifierUtil) {
    return new AuthorizationCodeGrantHandler(oAuth2AuthenticatorFactory, codeVerifierUtil);
  }
}
