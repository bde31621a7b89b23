/*
 * Dagger factory that exposes the AuthorizationCodeGrantHandler binding by passing a resolved
 * AuthorizationCodeGrantHandlerImpl to the module's provideAuthorizationCodeGrantHandler method.
 * The module instance is fixed at construction, while the implementation is fetched from its
 * provider on each get, so the result depends on how that provider and the module method behave.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler;
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandlerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationInjectionModule_ProvideAuthorizationCodeGrantHandlerFactory implements Factory<AuthorizationCodeGrantHandler> {
  /**
   * Module whose provide method is called; it is held as given and not re-created.
   */
  private final AuthenticationInjectionModule module;

  private final Provider<AuthorizationCodeGrantHandlerImpl> authorizationCodeGrantHandlerImplProvider;

  public AuthenticationInjectionModule_ProvideAuthorizationCodeGrantHandlerFactory(
      AuthenticationInjectionModule module,
      Provider<AuthorizationCodeGrantHandlerImpl> authorizationCodeGrantHandlerImplProvider) {
    this.module = module;
    this.authorizationCodeGrantHandlerImplProvider = authorizationCodeGrantHandlerImplProvider;
  }

  @Override
  public AuthorizationCodeGrantHandler get() {
    return provideAuthorizationCodeGrantHandler(module, authorizationCodeGrantHandlerImplProvider.get());
  }

  public static AuthenticationInjectionModule_ProvideAuthorizationCodeGrantHandlerFactory create(
      AuthenticationInjectionModule module,
      Provider<AuthorizationCodeGrantHandlerImpl> authorizationCodeGrantHandlerImplProvider) {
    return new AuthenticationInjectionModule_ProvideAuthorizationCodeGrantHandlerFactory(module, authorizationCodeGrantHandlerImplProvider);
  }

  public static AuthorizationCodeGrantHandler provideAuthorizationCodeGrantHandler(
      AuthenticationInjectionModule instance,
      AuthorizationCodeGrantHandlerImpl authorizationCodeGrantHandlerImpl) {
    // checkNotNull turns a null return from the module method into a NullPointerException carrying
    // this message, so consumers of the binding never receive null from this path.
    return Preconditions.checkNotNull(instance.provideAuthorizationCodeGrantHandler(authorizationCodeGrantHandlerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
