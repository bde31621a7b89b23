/*
 * Supplies an AuthorizationCodeGrantHandler built by the module's provideMfaCodeGrantHandler()
 * from an OAuth2AuthenticatorFactory and a CodeVerifierUtil. create() keeps the module and one
 * provider per input. get() draws a value from each provider, in that order, and hands both to the
 * static method, which calls the module and rejects a null result.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler;
import com.meltarix.portal.authentication.login.authcodegrant.CodeVerifierUtil;
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthenticationInjectionModule_ProvideMfaCodeGrantHandlerFactory implements Factory<AuthorizationCodeGrantHandler> {
  private final AuthenticationInjectionModule module;

  /**
   * Source of the authenticator factory passed first to the module method.
   */
  private final Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider;

  /**
   * Source of the code-verifier helper passed second.
   */
  private final Provider<CodeVerifierUtil> codeVerifierUtilProvider;

  private AuthenticationInjectionModule_ProvideMfaCodeGrantHandlerFactory(
      AuthenticationInjectionModule module,
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider,
      Provider<CodeVerifierUtil> codeVerifierUtilProvider) {
    this.module = module;
    this.oAuth2AuthenticatorFactoryProvider = oAuth2AuthenticatorFactoryProvider;
    this.codeVerifierUtilProvider = codeVerifierUtilProvider;
  }

  @Override
  public AuthorizationCodeGrantHandler get() {
    // Both inputs are fetched on every call; if the first provider throws, the second is never
    // asked and no handler is built.
    return provideMfaCodeGrantHandler(module, oAuth2AuthenticatorFactoryProvider.get(), codeVerifierUtilProvider.get());
  }

  public static AuthenticationInjectionModule_ProvideMfaCodeGrantHandlerFactory create(
      AuthenticationInjectionModule module,
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider,
      Provider<CodeVerifierUtil> codeVerifierUtilProvider) {
    return new AuthenticationInjectionModule_ProvideMfaCodeGrantHandlerFactory(module, oAuth2AuthenticatorFactoryProvider, codeVerifierUtilProvider);
  }

  public static AuthorizationCodeGrantHandler provideMfaCodeGrantHandler(
      AuthenticationInjectionModule instance, OAuth2AuthenticatorFactory oAuth2AuthenticatorFactory,
      CodeVerifierUtil codeVerifierUtil) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMfaCodeGrantHandler(oAuth2AuthenticatorFactory, codeVerifierUtil));
  }
}
