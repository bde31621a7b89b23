/*
 * Assembles a SettingsViewModelFactory from a DevelopmentConfig, a SettingsAnalyticsHelper, a
 * HostApi and an OnlineStorageAccountManager. create stores one provider for each; get resolves
 * them and hands the values to newInstance, which calls the constructor. SettingsViewModel_Factory
 * takes the same four dependencies in the same order.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class SettingsViewModelFactory_Factory implements Factory<SettingsViewModelFactory> {
  private final Provider<DevelopmentConfig> developmentConfigProvider;

  private final Provider<SettingsAnalyticsHelper> analyticsHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private SettingsViewModelFactory_Factory(Provider<DevelopmentConfig> developmentConfigProvider,
      Provider<SettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.developmentConfigProvider = developmentConfigProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SettingsViewModelFactory get() {
    // Returns a new SettingsViewModelFactory on each call. The providers are queried in parameter
    // order, and an exception from one stops the later ones from being queried.
    return newInstance(developmentConfigProvider.get(), analyticsHelperProvider.get(), hostApiProvider.get(), accountManagerProvider.get());
  }

  public static SettingsViewModelFactory_Factory create(
      Provider<DevelopmentConfig> developmentConfigProvider,
      Provider<SettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new SettingsViewModelFactory_Factory(developmentConfigProvider, analyticsHelperProvider, hostApiProvider, accountManagerProvider);
  }

  /**
   * Passes the arguments positionally to the constructor. The order here, in get, in create and in
   * the constructor must stay in step when a dependency is added or removed.
   */
  public static SettingsViewModelFactory newInstance(DevelopmentConfig developmentConfig,
      SettingsAnalyticsHelper analyticsHelper, HostApi hostApi,
      OnlineStorageAccountManager accountManager) {
    return new SettingsViewModelFactory(developmentConfig, analyticsHelper, hostApi, accountManager);
  }
}
