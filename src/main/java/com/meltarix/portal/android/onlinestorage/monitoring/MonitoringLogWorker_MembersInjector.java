/*
 * Fills the three injected fields of a MonitoringLogWorker that has already been constructed.
 * injectMembers takes one value from each held provider and writes it through the matching static
 * setter. The setters assign the worker's fields directly, so those fields cannot be private.
 * Until injectMembers runs on a worker, its store, config and account manager fields keep whatever
 * values the worker itself gave them.
 */
package com.meltarix.portal.android.onlinestorage.monitoring;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonitoringLogWorker_MembersInjector implements MembersInjector<MonitoringLogWorker> {
  // Each of the three providers is resolved on every injectMembers call. Whether workers share one
  // instance therefore depends on how the provider is bound, not on this class.
  private final Provider<MonitoringLogStore> monitoringLogStoreProvider;

  private final Provider<RemoteLoggerConfig> remoteLoggerConfigProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  public MonitoringLogWorker_MembersInjector(
      Provider<MonitoringLogStore> monitoringLogStoreProvider,
      Provider<RemoteLoggerConfig> remoteLoggerConfigProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.monitoringLogStoreProvider = monitoringLogStoreProvider;
    this.remoteLoggerConfigProvider = remoteLoggerConfigProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  public static MembersInjector<MonitoringLogWorker> create(
      Provider<MonitoringLogStore> monitoringLogStoreProvider,
      Provider<RemoteLoggerConfig> remoteLoggerConfigProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new MonitoringLogWorker_MembersInjector(monitoringLogStoreProvider, remoteLoggerConfigProvider, onlineStorageAccountManagerProvider);
  }

  @Override
  public void injectMembers(MonitoringLogWorker instance) {
    // Fields are filled in a fixed order: the log store, then the logger config, then the account
    // manager. If a provider throws, the fields after it stay unset on that worker.
    injectMonitoringLogStore(instance, monitoringLogStoreProvider.get());
    injectRemoteLoggerConfig(instance, remoteLoggerConfigProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  // The annotation names the fully qualified worker field that this setter writes. Because the
  // setter is public and static, code can inject this one field without touching the other two.
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogWorker.monitoringLogStore")
  public static void injectMonitoringLogStore(MonitoringLogWorker instance,
      MonitoringLogStore monitoringLogStore) {
    instance.monitoringLogStore = monitoringLogStore;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogWorker.remoteLoggerConfig")
  public static void injectRemoteLoggerConfig(MonitoringLogWorker instance,
      RemoteLoggerConfig remoteLoggerConfig) {
    instance.remoteLoggerConfig = remoteLoggerConfig;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogWorker.onlineStorageAccountManager")
  public static void injectOnlineStorageAccountManager(MonitoringLogWorker instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
