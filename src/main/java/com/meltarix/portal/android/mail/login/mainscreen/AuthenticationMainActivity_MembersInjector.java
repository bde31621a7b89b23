/*
 * Fills five injectable fields of an AuthenticationMainActivity: the login module adapter, its
 * view model factory, a custom tabs launcher, the Play Core AppUpdateManager and an app update
 * view model factory. injectMembers resolves each provider and writes the value straight into the
 * matching field, using one static helper per field. The fields must therefore be reachable from
 * this package. Injection has to run before the activity reads any of them. Every injectMembers
 * call fetches a new set of values from the providers.
 */
package com.meltarix.portal.android.mail.login.mainscreen;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateViewModelFactory;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AuthenticationMainActivity_MembersInjector implements MembersInjector<AuthenticationMainActivity> {
  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<AuthenticationMainActivityViewModelFactory> viewModelFactoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<AppUpdateViewModelFactory> appUpdateViewModelFactoryProvider;

  private AuthenticationMainActivity_MembersInjector(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AuthenticationMainActivityViewModelFactory> viewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<AppUpdateViewModelFactory> appUpdateViewModelFactoryProvider) {
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.appUpdateViewModelFactoryProvider = appUpdateViewModelFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the interface. The
   * five providers are stored and are not resolved until injectMembers runs.
   */
  public static MembersInjector<AuthenticationMainActivity> create(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AuthenticationMainActivityViewModelFactory> viewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<AppUpdateViewModelFactory> appUpdateViewModelFactoryProvider) {
    return new AuthenticationMainActivity_MembersInjector(loginModuleAdapterProvider, viewModelFactoryProvider, customTabsLauncherProvider, appUpdateManagerProvider, appUpdateViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AuthenticationMainActivity instance) {
    // Fields are set one after another in this order. If a provider throws, the fields set before
    // it keep their new values and the rest keep their previous values.
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectAppUpdateManager(instance, appUpdateManagerProvider.get());
    injectAppUpdateViewModelFactory(instance, appUpdateViewModelFactoryProvider.get());
  }

  /**
   * Each static helper assigns one field directly, so code that already holds a built dependency
   * can set a single field without any provider.
   */
  public static void injectLoginModuleAdapter(AuthenticationMainActivity instance,
      LoginModuleAdapter loginModuleAdapter) {
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  public static void injectViewModelFactory(AuthenticationMainActivity instance,
      AuthenticationMainActivityViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCustomTabsLauncher(AuthenticationMainActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectAppUpdateManager(AuthenticationMainActivity instance,
      AppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }

  public static void injectAppUpdateViewModelFactory(AuthenticationMainActivity instance,
      AppUpdateViewModelFactory appUpdateViewModelFactory) {
    instance.appUpdateViewModelFactory = appUpdateViewModelFactory;
  }
}
