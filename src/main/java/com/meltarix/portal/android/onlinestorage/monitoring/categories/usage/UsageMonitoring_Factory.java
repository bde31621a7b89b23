/*
 * Builds UsageMonitoring objects for Dagger from four providers: an application Context, a
 * MonitoringContextProvider, a MonitoringConfig and a MonitoringLogStore. create() only stores the
 * providers. get() resolves all four on every call and passes them to newInstance(), which calls
 * the UsageMonitoring constructor directly with values that are already resolved.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.usage;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.config.MonitoringConfig;
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogStore;
import com.meltarix.portal.android.onlinestorage.monitoring.context.MonitoringContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Reusable scope is recorded here, but the factory holds no instance itself, so any reuse
 * under that scope is up to whatever wraps this factory.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class UsageMonitoring_Factory implements Factory<UsageMonitoring> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<MonitoringContextProvider> monitoringContextProvider;

  private final Provider<MonitoringConfig> monitoringConfigProvider;

  private final Provider<MonitoringLogStore> monitoringLogStoreProvider;

  public UsageMonitoring_Factory(Provider<Context> applicationContextProvider,
      Provider<MonitoringContextProvider> monitoringContextProvider,
      Provider<MonitoringConfig> monitoringConfigProvider,
      Provider<MonitoringLogStore> monitoringLogStoreProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.monitoringContextProvider = monitoringContextProvider;
    this.monitoringConfigProvider = monitoringConfigProvider;
    this.monitoringLogStoreProvider = monitoringLogStoreProvider;
  }

  /**
   * Calls each provider's get() once, in constructor-argument order. If a provider creates new
   * objects, each UsageMonitoring built here receives fresh dependencies.
   */
  @Override
  public UsageMonitoring get() {
    return newInstance(applicationContextProvider.get(), monitoringContextProvider.get(), monitoringConfigProvider.get(), monitoringLogStoreProvider.get());
  }

  public static UsageMonitoring_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<MonitoringContextProvider> monitoringContextProvider,
      Provider<MonitoringConfig> monitoringConfigProvider,
      Provider<MonitoringLogStore> monitoringLogStoreProvider) {
    return new UsageMonitoring_Factory(applicationContextProvider, monitoringContextProvider, monitoringConfigProvider, monitoringLogStoreProvider);
  }

  /**
   * Skips the providers entirely. The parameter order must match the UsageMonitoring constructor,
   * because get() passes its resolved values in this same order.
   */
  public static UsageMonitoring newInstance(Context applicationContext,
      MonitoringContextProvider monitoringContextProvider, MonitoringConfig monitoringConfig,
      MonitoringLogStore monitoringLogStore) {
    return new UsageMonitoring(applicationContext, monitoringContextProvider, monitoringConfig, monitoringLogStore);
  }
}
