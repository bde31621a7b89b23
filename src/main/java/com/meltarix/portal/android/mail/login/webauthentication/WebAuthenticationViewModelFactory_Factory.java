/*
 * Supplies WebAuthenticationViewModelFactory instances by gathering an Android Context, the login
 * module adapter and the authorization code grant handler from three providers. create wraps the
 * providers. get resolves them and passes the values to newInstance, which calls the constructor
 * in the same argument order.
 */
package com.meltarix.portal.android.mail.login.webauthentication;

import android.content.Context;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebAuthenticationViewModelFactory_Factory implements
        Factory<WebAuthenticationViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider;

  private WebAuthenticationViewModelFactory_Factory(Provider<Context> contextProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider) {
    this.contextProvider = contextProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.authorizationCodeGrantHandlerProvider = authorizationCodeGrantHandlerProvider;
  }

  @Override
  public WebAuthenticationViewModelFactory get() {
    // The three providers are read left to right on every call, so repeated get calls build
    // separate factories that share dependencies only where the providers return the same objects.
    return newInstance(contextProvider.get(), loginModuleAdapterProvider.get(), authorizationCodeGrantHandlerProvider.get());
  }

  public static WebAuthenticationViewModelFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider) {
    return new WebAuthenticationViewModelFactory_Factory(contextProvider, loginModuleAdapterProvider, authorizationCodeGrantHandlerProvider);
  }

  /**
   * Lets a caller that already holds all three values build the factory directly, with no
   * providers involved.
   */
  public static WebAuthenticationViewModelFactory newInstance(Context context,
      LoginModuleAdapter loginModuleAdapter,
      AuthorizationCodeGrantHandler authorizationCodeGrantHandler) {
    return new WebAuthenticationViewModelFactory(context, loginModuleAdapter, authorizationCodeGrantHandler);
  }
}
