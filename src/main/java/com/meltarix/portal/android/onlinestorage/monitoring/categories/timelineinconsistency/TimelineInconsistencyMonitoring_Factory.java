/*
 * Builds TimelineInconsistencyMonitoring from four dependencies: an application Context, a
 * MonitoringContextProvider, MonitoringConfig and a MonitoringLogStore. Each get call resolves all
 * four providers and hands the values to newInstance in constructor order. Unlike the timeline
 * monitoring factory, it takes no converter or loading-time tracker.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.timelineinconsistency;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.config.MonitoringConfig;
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogStore;
import com.meltarix.portal.android.onlinestorage.monitoring.context.MonitoringContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimelineInconsistencyMonitoring_Factory implements Factory<TimelineInconsistencyMonitoring> {
  private final Provider<Context> applicationContextProvider;

  // This holds a Provider of the MonitoringContextProvider type, so its get yields the provider
  // object rather than a context.
  private final Provider<MonitoringContextProvider> monitoringContextProvider;

  private final Provider<MonitoringConfig> monitoringConfigProvider;

  private final Provider<MonitoringLogStore> monitoringLogStoreProvider;

  public TimelineInconsistencyMonitoring_Factory(Provider<Context> applicationContextProvider,
      Provider<MonitoringContextProvider> monitoringContextProvider,
      Provider<MonitoringConfig> monitoringConfigProvider,
      Provider<MonitoringLogStore> monitoringLogStoreProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.monitoringContextProvider = monitoringContextProvider;
    this.monitoringConfigProvider = monitoringConfigProvider;
    this.monitoringLogStoreProvider = monitoringLogStoreProvider;
  }

  @Override
  public TimelineInconsistencyMonitoring get() {
    // Values are resolved in this order: context, monitoring context provider, config, log store.
    // If a provider throws, the later ones are skipped and nothing is constructed.
    return newInstance(applicationContextProvider.get(), monitoringContextProvider.get(), monitoringConfigProvider.get(), monitoringLogStoreProvider.get());
  }

  public static TimelineInconsistencyMonitoring_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<MonitoringContextProvider> monitoringContextProvider,
      Provider<MonitoringConfig> monitoringConfigProvider,
      Provider<MonitoringLogStore> monitoringLogStoreProvider) {
    return new TimelineInconsistencyMonitoring_Factory(applicationContextProvider, monitoringContextProvider, monitoringConfigProvider, monitoringLogStoreProvider);
  }

  // Callers that already hold all four values can use this method without Dagger. Each call
  // constructs a new TimelineInconsistencyMonitoring, and the argument order must stay aligned
  // with its constructor.
  public static TimelineInconsistencyMonitoring newInstance(Context applicationContext,
      MonitoringContextProvider monitoringContextProvider, MonitoringConfig monitoringConfig,
      MonitoringLogStore monitoringLogStore) {
    return new TimelineInconsistencyMonitoring(applicationContext, monitoringContextProvider, monitoringConfig, monitoringLogStore);
  }
}
