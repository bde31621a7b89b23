/*
 * Injects three fields into an already created LoginFragment: its view model factory, the login
 * module adapter and a CustomTabsLauncher. injectMembers pulls one value per provider and assigns
 * it through a static setter, so the fragment's fields must be visible in this package and hold
 * nothing until injection runs.
 */
package com.meltarix.portal.android.mail.login.view;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginFragmentViewModelFactory> loginFragmentViewModelFactoryProvider;

  private final Provider<LoginModuleAdapter> moduleAdapterProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  public LoginFragment_MembersInjector(
      Provider<LoginFragmentViewModelFactory> loginFragmentViewModelFactoryProvider,
      Provider<LoginModuleAdapter> moduleAdapterProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.loginFragmentViewModelFactoryProvider = loginFragmentViewModelFactoryProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  /**
   * No provider is touched here; the first get() calls happen when injectMembers is invoked.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<LoginFragmentViewModelFactory> loginFragmentViewModelFactoryProvider,
      Provider<LoginModuleAdapter> moduleAdapterProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new LoginFragment_MembersInjector(loginFragmentViewModelFactoryProvider, moduleAdapterProvider, customTabsLauncherProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Order is view model factory, module adapter, launcher; if a provider throws, the later
    // fields keep their previous values.
    injectLoginFragmentViewModelFactory(instance, loginFragmentViewModelFactoryProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  public static void injectLoginFragmentViewModelFactory(LoginFragment instance,
      LoginFragmentViewModelFactory loginFragmentViewModelFactory) {
    instance.loginFragmentViewModelFactory = loginFragmentViewModelFactory;
  }

  public static void injectModuleAdapter(LoginFragment instance,
      LoginModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }

  /**
   * The static setters can also be called on their own, for example to replace one field, without
   * going through the providers.
   */
  public static void injectCustomTabsLauncher(LoginFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
