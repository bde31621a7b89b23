/*
 * Fills three fields of an existing NetIdActivity: its view model factory, a CustomTabsLauncher
 * and an ExternalUrlLauncher. create captures one Provider per field. injectMembers asks each
 * Provider for a value and passes it to a static setter that writes the field directly. The
 * activity is not constructed here, so it must already exist, and its fields must be visible to
 * this package for the assignments to compile.
 */
package com.meltarix.portal.android.mail.netid.ui;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NetIdActivity_MembersInjector implements MembersInjector<NetIdActivity> {
  private final Provider<NetIdViewModelFactory> netIdViewModelFactoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private NetIdActivity_MembersInjector(
      Provider<NetIdViewModelFactory> netIdViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.netIdViewModelFactoryProvider = netIdViewModelFactoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  @Override
  public void injectMembers(NetIdActivity instance) {
    // Fields are set in a fixed order, view model factory first. Each call fetches values from the
    // providers again and overwrites whatever the fields held.
    injectNetIdViewModelFactory(instance, netIdViewModelFactoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectExternalUrlLauncher(instance, externalUrlLauncherProvider.get());
  }

  public static MembersInjector<NetIdActivity> create(
      Provider<NetIdViewModelFactory> netIdViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new NetIdActivity_MembersInjector(netIdViewModelFactoryProvider, customTabsLauncherProvider, externalUrlLauncherProvider);
  }

  /**
   * The setters are public and static, so one field can be set on its own, without the other two.
   */
  public static void injectNetIdViewModelFactory(NetIdActivity instance,
      NetIdViewModelFactory netIdViewModelFactory) {
    instance.netIdViewModelFactory = netIdViewModelFactory;
  }

  public static void injectCustomTabsLauncher(NetIdActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectExternalUrlLauncher(NetIdActivity instance,
      ExternalUrlLauncher externalUrlLauncher) {
    instance.externalUrlLauncher = externalUrlLauncher;
  }
}
