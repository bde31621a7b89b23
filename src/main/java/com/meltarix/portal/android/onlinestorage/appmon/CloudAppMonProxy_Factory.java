/*
 * Builds CloudAppMonProxy objects for the dependency graph. create stores two providers, and each
 * get call asks both of them for a value and passes the pair to newInstance, which calls the
 * constructor.
 */
package com.meltarix.portal.android.onlinestorage.appmon;

import com.meltarix.portal.android.lib.appmon.AppMon;
import com.meltarix.portal.android.onlinestorage.config.MonitoringConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppMonProxy_Factory implements Factory<CloudAppMonProxy> {
  private final Provider<AppMon> appMonProvider;

  private final Provider<MonitoringConfig> monitoringConfigProvider;

  private CloudAppMonProxy_Factory(Provider<AppMon> appMonProvider,
      Provider<MonitoringConfig> monitoringConfigProvider) {
    this.appMonProvider = appMonProvider;
    this.monitoringConfigProvider = monitoringConfigProvider;
  }

  @Override
  public CloudAppMonProxy get() {
    // The providers are read here rather than in create, so every get yields a new proxy built
    // from whatever AppMon and MonitoringConfig the providers return at that moment.
    return newInstance(appMonProvider.get(), monitoringConfigProvider.get());
  }

  public static CloudAppMonProxy_Factory create(Provider<AppMon> appMonProvider,
      Provider<MonitoringConfig> monitoringConfigProvider) {
    return new CloudAppMonProxy_Factory(appMonProvider, monitoringConfigProvider);
  }

  public static CloudAppMonProxy newInstance(AppMon appMon, MonitoringConfig monitoringConfig) {
    return new CloudAppMonProxy(appMon, monitoringConfig);
  }
}
