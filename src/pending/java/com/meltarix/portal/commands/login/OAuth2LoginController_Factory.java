/*
 * Builds OAuth2LoginController objects for Dagger: get() creates one through the no-argument
 * constructor and then fills its four fields with values taken from the providers, using the
 * static setters of OAuth2LoginController_MembersInjector. The factory keeps no controller of its
 * own, so each get() call returns a new controller and asks every provider again; whether a
 * provider reuses its value is up to that provider.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OAuth2LoginController_Factory implements Factory<OAuth2LoginController> {
  /**
   * Providers are held instead of values, so nothing is resolved until get() runs.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  public OAuth2LoginController_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
    this.authorizationCodeGrantHandlerProvider = authorizationCodeGrantHandlerProvider;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
  }

  @Override
  public OAuth2LoginController get() {
    // Fields are filled only after construction, so the controller's constructor must not rely on
    // any of them being set.
    OAuth2LoginController instance = newInstance();
    OAuth2LoginController_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OAuth2LoginController_MembersInjector.injectContext(instance, contextProvider.get());
    OAuth2LoginController_MembersInjector.injectAuthorizationCodeGrantHandler(instance, authorizationCodeGrantHandlerProvider.get());
    OAuth2LoginController_MembersInjector.injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
    return instance;
  }

  public static OAuth2LoginController_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider) {
    // Only wraps the four providers; none of them is asked for a value here.
    return new OAuth2LoginController_Factory(okHttpClientProvider, contextProvider, authorizationCodeGrantHandlerProvider, mailAppMonProxyProvider);
  }

  public static OAuth2LoginController newInstance() {
    return new OAuth2LoginController();
  }
}
