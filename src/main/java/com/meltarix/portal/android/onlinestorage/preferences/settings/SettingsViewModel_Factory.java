/*
 * Builds SettingsViewModel objects directly from a DevelopmentConfig, a SettingsAnalyticsHelper, a
 * HostApi and an OnlineStorageAccountManager. These are the same four dependencies, in the same
 * order, that SettingsViewModelFactory_Factory passes to SettingsViewModelFactory. create stores
 * the providers; get resolves them and calls newInstance, which invokes the constructor.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Held as providers, so values are fetched when get runs rather than when this factory is
   * created.
   */
  private final Provider<DevelopmentConfig> developmentConfigProvider;

  private final Provider<SettingsAnalyticsHelper> analyticsHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private SettingsViewModel_Factory(Provider<DevelopmentConfig> developmentConfigProvider,
      Provider<SettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.developmentConfigProvider = developmentConfigProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Nothing is cached: each call resolves all four providers again and returns a new view model.
    return newInstance(developmentConfigProvider.get(), analyticsHelperProvider.get(), hostApiProvider.get(), accountManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<DevelopmentConfig> developmentConfigProvider,
      Provider<SettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new SettingsViewModel_Factory(developmentConfigProvider, analyticsHelperProvider, hostApiProvider, accountManagerProvider);
  }

  /**
   * Can be used without providers; it passes ready values straight to the constructor in the same
   * order as get.
   */
  public static SettingsViewModel newInstance(DevelopmentConfig developmentConfig,
      SettingsAnalyticsHelper analyticsHelper, HostApi hostApi,
      OnlineStorageAccountManager accountManager) {
    return new SettingsViewModel(developmentConfig, analyticsHelper, hostApi, accountManager);
  }
}
