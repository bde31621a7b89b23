/*
 * Fills the ConfigHandler, CustomTabsLauncher and HostApi fields of an UpsellingPerformer that
 * already exists, for Dagger. injectMembers pulls one value from each provider and hands it to the
 * matching static setter, which writes the field directly. For that reason these fields must stay
 * visible to this package and cannot be private.
 */
package com.meltarix.portal.android.onlinestorage.upselling;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.config.ConfigHandler;
import com.meltarix.portal.android.onlinestorage.utils.CustomTabsLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpsellingPerformer_MembersInjector implements MembersInjector<UpsellingPerformer> {
  private final Provider<ConfigHandler> configHandlerProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<HostApi> hostApiProvider;

  public UpsellingPerformer_MembersInjector(Provider<ConfigHandler> configHandlerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<HostApi> hostApiProvider) {
    this.configHandlerProvider = configHandlerProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.hostApiProvider = hostApiProvider;
  }

  public static MembersInjector<UpsellingPerformer> create(
      Provider<ConfigHandler> configHandlerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<HostApi> hostApiProvider) {
    return new UpsellingPerformer_MembersInjector(configHandlerProvider, customTabsLauncherProvider, hostApiProvider);
  }

  @Override
  public void injectMembers(UpsellingPerformer instance) {
    // Sets the fields in the order config handler, custom tabs launcher, host API, with a fresh
    // provider call for each one, so injecting the same instance twice may replace its values.
    injectConfigHandler(instance, configHandlerProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectHostApi(instance, hostApiProvider.get());
  }

  public static void injectConfigHandler(UpsellingPerformer instance,
      ConfigHandler configHandler) {
    instance.configHandler = configHandler;
  }

  public static void injectCustomTabsLauncher(UpsellingPerformer instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  /**
   * The static setters let a caller assign a single field without building the injector.
   */
  public static void injectHostApi(UpsellingPerformer instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }
}
