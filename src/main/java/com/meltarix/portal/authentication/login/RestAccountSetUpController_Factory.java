/*
 * Produces RestAccountSetUpController instances from five providers, among them an Android Context
 * and an OAuth2LoginController. get() resolves each provider at once and hands the results to
 * newInstance(), which invokes the constructor. create() is the only way to obtain the factory,
 * since its constructor is private. The login controller is requested eagerly, so building a
 * set-up controller also builds or fetches a login controller. If that login controller comes from
 * OAuth2LoginController_Factory, its code grant handler still stays behind a Lazy.
 */
package com.meltarix.portal.authentication.login;

import android.content.Context;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager;
import com.meltarix.portal.authentication.AuthenticationModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RestAccountSetUpController_Factory implements Factory<RestAccountSetUpController> {
  private final Provider<AuthenticationModuleAdapter> moduleAdapterProvider;

  private final Provider<OAuth2LoginController> oAuth2LoginControllerProvider;

  private final Provider<PreferencesInterface> preferencesProvider;

  private final Provider<SystemAccountManager> systemAccountManagerProvider;

  private final Provider<Context> contextProvider;

  private RestAccountSetUpController_Factory(
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<OAuth2LoginController> oAuth2LoginControllerProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<SystemAccountManager> systemAccountManagerProvider,
      Provider<Context> contextProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.oAuth2LoginControllerProvider = oAuth2LoginControllerProvider;
    this.preferencesProvider = preferencesProvider;
    this.systemAccountManagerProvider = systemAccountManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestAccountSetUpController get() {
    // Every provider, including the login controller provider, is called once per get(), so each
    // set-up controller receives whatever instances those bindings return at that moment.
    return newInstance(moduleAdapterProvider.get(), oAuth2LoginControllerProvider.get(), preferencesProvider.get(), systemAccountManagerProvider.get(), contextProvider.get());
  }

  public static RestAccountSetUpController_Factory create(
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<OAuth2LoginController> oAuth2LoginControllerProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<SystemAccountManager> systemAccountManagerProvider,
      Provider<Context> contextProvider) {
    return new RestAccountSetUpController_Factory(moduleAdapterProvider, oAuth2LoginControllerProvider, preferencesProvider, systemAccountManagerProvider, contextProvider);
  }

  /**
   * Parameter order must match RestAccountSetUpController's constructor; since all five types
   * differ, a mismatch fails to compile rather than silently swapping values.
   */
  public static RestAccountSetUpController newInstance(
      AuthenticationModuleAdapter moduleAdapter, OAuth2LoginController oAuth2LoginController,
      PreferencesInterface preferences, SystemAccountManager systemAccountManager,
      Context context) {
    return new RestAccountSetUpController(moduleAdapter, oAuth2LoginController, preferences, systemAccountManager, context);
  }
}
