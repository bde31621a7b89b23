/*
 * Supplies OAuth2LoginController instances, resolving four of its five dependencies eagerly and
 * the authorization code grant handler lazily. On every call, get() pulls the authenticator
 * factory, encryption helper, module adapter and refresh-token deletion use case from their
 * providers. It only wraps the handler provider in a Lazy, so the handler is not built until the
 * controller first asks for it. create() captures the five providers. newInstance() accepts a Lazy
 * directly, so callers can pass their own deferred handler.
 */
package com.meltarix.portal.authentication.login;

import com.meltarix.portal.android.lib.authenticator.EncryptHelper;
import com.meltarix.portal.authentication.AuthenticationModuleAdapter;
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler;
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OAuth2LoginController_Factory implements Factory<OAuth2LoginController> {
  private final Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider;

  private final Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider;

  private final Provider<EncryptHelper> encryptHelperProvider;

  private final Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider;

  private final Provider<DeleteOAuthRefreshTokenUseCase> deleteOAuthRefreshTokenUseCaseProvider;

  private OAuth2LoginController_Factory(
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider,
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider,
      Provider<EncryptHelper> encryptHelperProvider,
      Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider,
      Provider<DeleteOAuthRefreshTokenUseCase> deleteOAuthRefreshTokenUseCaseProvider) {
    this.authorizationCodeGrantHandlerProvider = authorizationCodeGrantHandlerProvider;
    this.oAuth2AuthenticatorFactoryProvider = oAuth2AuthenticatorFactoryProvider;
    this.encryptHelperProvider = encryptHelperProvider;
    this.authenticationModuleAdapterProvider = authenticationModuleAdapterProvider;
    this.deleteOAuthRefreshTokenUseCaseProvider = deleteOAuthRefreshTokenUseCaseProvider;
  }

  @Override
  public OAuth2LoginController get() {
    // DoubleCheck.lazy returns a Lazy that calls the handler provider at most once, on its first
    // get(), and caches the result under double-checked locking. A new Lazy is made for each
    // controller, so controllers from separate get() calls do not share a cached handler unless
    // the provider itself returns a shared one. The other four providers are called immediately,
    // left to right.
    return newInstance(DoubleCheck.lazy(authorizationCodeGrantHandlerProvider), oAuth2AuthenticatorFactoryProvider.get(), encryptHelperProvider.get(), authenticationModuleAdapterProvider.get(), deleteOAuthRefreshTokenUseCaseProvider.get());
  }

  public static OAuth2LoginController_Factory create(
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider,
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider,
      Provider<EncryptHelper> encryptHelperProvider,
      Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider,
      Provider<DeleteOAuthRefreshTokenUseCase> deleteOAuthRefreshTokenUseCaseProvider) {
    return new OAuth2LoginController_Factory(authorizationCodeGrantHandlerProvider, oAuth2AuthenticatorFactoryProvider, encryptHelperProvider, authenticationModuleAdapterProvider, deleteOAuthRefreshTokenUseCaseProvider);
  }

  /**
   * Takes a Lazy rather than the handler itself, so constructing the controller never forces the
   * handler to be created.
   */
  public static OAuth2LoginController newInstance(
      Lazy<AuthorizationCodeGrantHandler> authorizationCodeGrantHandler,
      OAuth2AuthenticatorFactory oAuth2AuthenticatorFactory, EncryptHelper encryptHelper,
      AuthenticationModuleAdapter authenticationModuleAdapter,
      DeleteOAuthRefreshTokenUseCase deleteOAuthRefreshTokenUseCase) {
    return new OAuth2LoginController(authorizationCodeGrantHandler, oAuth2AuthenticatorFactory, encryptHelper, authenticationModuleAdapter, deleteOAuthRefreshTokenUseCase);
  }
}
