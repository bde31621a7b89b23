/*
 * Sets the hostApi, developmentConfig and customTabsLauncher fields of an AboutPreferenceFragment
 * from three Dagger providers. create keeps the providers, and each injectMembers call asks every
 * provider for a value and passes it to the matching static inject method, which assigns the field
 * directly. The static methods can also be called on their own with values already in hand.
 */
package com.meltarix.portal.android.onlinestorage.preferences.about;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AboutPreferenceFragment_MembersInjector implements MembersInjector<AboutPreferenceFragment> {
  private final Provider<HostApi> hostApiProvider;

  private final Provider<DevelopmentConfig> developmentConfigProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given and are not
   * called until injectMembers runs.
   */
  private AboutPreferenceFragment_MembersInjector(Provider<HostApi> hostApiProvider,
      Provider<DevelopmentConfig> developmentConfigProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.hostApiProvider = hostApiProvider;
    this.developmentConfigProvider = developmentConfigProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  @Override
  public void injectMembers(AboutPreferenceFragment instance) {
    // Each provider is asked once per call, so a provider that builds new objects hands a fresh
    // one to every fragment; the fields are set in declaration order.
    injectHostApi(instance, hostApiProvider.get());
    injectDevelopmentConfig(instance, developmentConfigProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  public static MembersInjector<AboutPreferenceFragment> create(
      Provider<HostApi> hostApiProvider, Provider<DevelopmentConfig> developmentConfigProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new AboutPreferenceFragment_MembersInjector(hostApiProvider, developmentConfigProvider, customTabsLauncherProvider);
  }

  public static void injectHostApi(AboutPreferenceFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectDevelopmentConfig(AboutPreferenceFragment instance,
      DevelopmentConfig developmentConfig) {
    instance.developmentConfig = developmentConfig;
  }

  public static void injectCustomTabsLauncher(AboutPreferenceFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
