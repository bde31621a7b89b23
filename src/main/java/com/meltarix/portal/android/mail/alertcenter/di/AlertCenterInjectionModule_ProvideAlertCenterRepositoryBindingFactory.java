/*
 * Assembles the AlertCenterRepository from five collaborators: the network communicator, the Room
 * database, the module adapter, the fixed config and the app-update notification provider.
 * create() stores the module and one Provider per collaborator. get() resolves all five and passes
 * them, with the module, to the static helper, which calls the module's binding method and rejects
 * a null repository. The factory itself caches nothing. The component wraps it in DoubleCheck, so
 * a single repository is shared and only the first get() pulls the collaborators.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.alertcenter.config.AlertCenterFixedConfig;
import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterDatabase;
import com.meltarix.portal.android.mail.alertcenter.data.network.AlertCenterCommunicator;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AppUpdateNotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AlertCenterInjectionModule_ProvideAlertCenterRepositoryBindingFactory implements Factory<AlertCenterRepository> {
  private final AlertCenterInjectionModule module;

  /**
   * Unscoped in the component, so each get() of this provider yields a new communicator built over
   * a new network communicator provider.
   */
  private final Provider<AlertCenterCommunicator> alertCenterCommunicatorProvider;

  /**
   * Scoped with DoubleCheck in the component, so every repository built through this factory sees
   * the same database instance.
   */
  private final Provider<AlertCenterDatabase> alertCenterDatabaseProvider;

  private final Provider<AlertCenterModuleAdapter> alertCenterModuleAdapterProvider;

  private final Provider<AlertCenterFixedConfig> alertCenterFixedConfigProvider;

  private final Provider<AppUpdateNotificationProvider> appUpdateNotificationProvider;

  private AlertCenterInjectionModule_ProvideAlertCenterRepositoryBindingFactory(
      AlertCenterInjectionModule module,
      Provider<AlertCenterCommunicator> alertCenterCommunicatorProvider,
      Provider<AlertCenterDatabase> alertCenterDatabaseProvider,
      Provider<AlertCenterModuleAdapter> alertCenterModuleAdapterProvider,
      Provider<AlertCenterFixedConfig> alertCenterFixedConfigProvider,
      Provider<AppUpdateNotificationProvider> appUpdateNotificationProvider) {
    this.module = module;
    this.alertCenterCommunicatorProvider = alertCenterCommunicatorProvider;
    this.alertCenterDatabaseProvider = alertCenterDatabaseProvider;
    this.alertCenterModuleAdapterProvider = alertCenterModuleAdapterProvider;
    this.alertCenterFixedConfigProvider = alertCenterFixedConfigProvider;
    this.appUpdateNotificationProvider = appUpdateNotificationProvider;
  }

  @Override
  public AlertCenterRepository get() {
    // All five providers are resolved before the module call. A failure in any of them, such as a
    // null check in a nested factory, stops creation before the module method runs.
    return provideAlertCenterRepositoryBinding(module, alertCenterCommunicatorProvider.get(), alertCenterDatabaseProvider.get(), alertCenterModuleAdapterProvider.get(), alertCenterFixedConfigProvider.get(), appUpdateNotificationProvider.get());
  }

  public static AlertCenterInjectionModule_ProvideAlertCenterRepositoryBindingFactory create(
      AlertCenterInjectionModule module,
      Provider<AlertCenterCommunicator> alertCenterCommunicatorProvider,
      Provider<AlertCenterDatabase> alertCenterDatabaseProvider,
      Provider<AlertCenterModuleAdapter> alertCenterModuleAdapterProvider,
      Provider<AlertCenterFixedConfig> alertCenterFixedConfigProvider,
      Provider<AppUpdateNotificationProvider> appUpdateNotificationProvider) {
    return new AlertCenterInjectionModule_ProvideAlertCenterRepositoryBindingFactory(module, alertCenterCommunicatorProvider, alertCenterDatabaseProvider, alertCenterModuleAdapterProvider, alertCenterFixedConfigProvider, appUpdateNotificationProvider);
  }

  /**
   * Usable without Provider instances, by callers that already hold the five collaborators.
   */
  public static AlertCenterRepository provideAlertCenterRepositoryBinding(
      AlertCenterInjectionModule instance, AlertCenterCommunicator alertCenterCommunicator,
      AlertCenterDatabase alertCenterDatabase, AlertCenterModuleAdapter alertCenterModuleAdapter,
      AlertCenterFixedConfig alertCenterFixedConfig,
      AppUpdateNotificationProvider appUpdateNotificationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlertCenterRepositoryBinding(alertCenterCommunicator, alertCenterDatabase, alertCenterModuleAdapter, alertCenterFixedConfig, appUpdateNotificationProvider));
  }
}
