/*
 * Field injection for OAuth2LoginController: injectMembers takes one value from each of four
 * providers and writes it into the matching field of an existing controller. The static inject
 * methods assign the controller's fields directly, so those fields must stay visible to this
 * package. OAuth2LoginController_Factory calls the same static methods right after construction,
 * so both classes must be changed together when a field is added, removed or renamed.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OAuth2LoginController_MembersInjector implements MembersInjector<OAuth2LoginController> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  public OAuth2LoginController_MembersInjector(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
    this.authorizationCodeGrantHandlerProvider = authorizationCodeGrantHandlerProvider;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
  }

  /**
   * Returns a new injector on each call; the providers are stored, not asked for values.
   */
  public static MembersInjector<OAuth2LoginController> create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider) {
    return new OAuth2LoginController_MembersInjector(okHttpClientProvider, contextProvider, authorizationCodeGrantHandlerProvider, mailAppMonProxyProvider);
  }

  @Override
  public void injectMembers(OAuth2LoginController instance) {
    // Fields are set in a fixed order with one provider call each; if a provider throws, the
    // fields before it are already set and the ones after it are left untouched.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectContext(instance, contextProvider.get());
    injectAuthorizationCodeGrantHandler(instance, authorizationCodeGrantHandlerProvider.get());
    injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null sets the field to null.
   */
  public static void injectOkHttpClient(OAuth2LoginController instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectContext(OAuth2LoginController instance, Context context) {
    instance.context = context;
  }

  public static void injectAuthorizationCodeGrantHandler(OAuth2LoginController instance,
      AuthorizationCodeGrantHandler authorizationCodeGrantHandler) {
    instance.authorizationCodeGrantHandler = authorizationCodeGrantHandler;
  }

  public static void injectMailAppMonProxy(OAuth2LoginController instance,
      MailAppMonProxy mailAppMonProxy) {
    instance.mailAppMonProxy = mailAppMonProxy;
  }
}
