/*
 * Fills the injectable fields of an AuthenticationService that already exists. create() stores one
 * provider per field; injectMembers() draws one value from each provider and writes it through a
 * static inject method that assigns the field directly, so those fields must be visible within
 * this package. Each static method sets just its own field and can be called on its own.
 */
package com.meltarix.portal.authentication.authenticator;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.authentication.AuthenticationModuleAdapter;
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AuthenticationService_MembersInjector implements MembersInjector<AuthenticationService> {
  private final Provider<AuthenticationModuleAdapter> moduleAdapterProvider;

  private final Provider<UserAgentIdInterceptor> userAgentIdInterceptorProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider;

  private AuthenticationService_MembersInjector(
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<UserAgentIdInterceptor> userAgentIdInterceptorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.userAgentIdInterceptorProvider = userAgentIdInterceptorProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.oAuth2AuthenticatorFactoryProvider = oAuth2AuthenticatorFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers() and not the
   * static setters.
   */
  public static MembersInjector<AuthenticationService> create(
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<UserAgentIdInterceptor> userAgentIdInterceptorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider) {
    return new AuthenticationService_MembersInjector(moduleAdapterProvider, userAgentIdInterceptorProvider, accountManagerProvider, oAuth2AuthenticatorFactoryProvider);
  }

  @Override
  public void injectMembers(AuthenticationService instance) {
    injectModuleAdapter(instance, moduleAdapterProvider.get());
    injectUserAgentIdInterceptor(instance, userAgentIdInterceptorProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectOAuth2AuthenticatorFactory(instance, oAuth2AuthenticatorFactoryProvider.get());
  }

  public static void injectModuleAdapter(AuthenticationService instance,
      AuthenticationModuleAdapter moduleAdapter) {
    // Assigns the field directly with no null check, overwriting any earlier value; the three
    // methods below work the same way.
    instance.moduleAdapter = moduleAdapter;
  }

  public static void injectUserAgentIdInterceptor(AuthenticationService instance,
      UserAgentIdInterceptor userAgentIdInterceptor) {
    instance.userAgentIdInterceptor = userAgentIdInterceptor;
  }

  public static void injectAccountManager(AuthenticationService instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectOAuth2AuthenticatorFactory(AuthenticationService instance,
      OAuth2AuthenticatorFactory oAuth2AuthenticatorFactory) {
    instance.oAuth2AuthenticatorFactory = oAuth2AuthenticatorFactory;
  }
}
