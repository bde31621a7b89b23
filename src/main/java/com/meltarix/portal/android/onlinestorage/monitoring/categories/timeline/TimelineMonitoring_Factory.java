/*
 * Builds TimelineMonitoring from six dependencies: an application Context, a
 * MonitoringContextProvider, MonitoringConfig, a MonitoringLogStore, a
 * TimelineRawDataToInfoConverter and a TimeLineLoadingTimeTracker. The factory holds one Provider
 * per dependency. It resolves all six on each get call and passes them by position to newInstance,
 * which invokes the constructor. create and the public constructor produce the same factory.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.timeline;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.config.MonitoringConfig;
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogStore;
import com.meltarix.portal.android.onlinestorage.monitoring.context.MonitoringContextProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeLineLoadingTimeTracker;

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
public final class TimelineMonitoring_Factory implements Factory<TimelineMonitoring> {
  private final Provider<Context> applicationContextProvider;

  // This holds a Provider of the MonitoringContextProvider type. Its get returns the
  // MonitoringContextProvider object itself, not a monitoring context.
  private final Provider<MonitoringContextProvider> monitoringContextProvider;

  private final Provider<MonitoringConfig> monitoringConfigProvider;

  private final Provider<MonitoringLogStore> monitoringLogStoreProvider;

  private final Provider<TimelineRawDataToInfoConverter> timelineRawDataToInfoConverterProvider;

  private final Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider;

  public TimelineMonitoring_Factory(Provider<Context> applicationContextProvider,
      Provider<MonitoringContextProvider> monitoringContextProvider,
      Provider<MonitoringConfig> monitoringConfigProvider,
      Provider<MonitoringLogStore> monitoringLogStoreProvider,
      Provider<TimelineRawDataToInfoConverter> timelineRawDataToInfoConverterProvider,
      Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.monitoringContextProvider = monitoringContextProvider;
    this.monitoringConfigProvider = monitoringConfigProvider;
    this.monitoringLogStoreProvider = monitoringLogStoreProvider;
    this.timelineRawDataToInfoConverterProvider = timelineRawDataToInfoConverterProvider;
    this.timeLineLoadingTimeTrackerProvider = timeLineLoadingTimeTrackerProvider;
  }

  @Override
  public TimelineMonitoring get() {
    // Providers are resolved left to right, in the constructor's parameter order. If one throws,
    // the providers after it are never called and no TimelineMonitoring is built.
    return newInstance(applicationContextProvider.get(), monitoringContextProvider.get(), monitoringConfigProvider.get(), monitoringLogStoreProvider.get(), timelineRawDataToInfoConverterProvider.get(), timeLineLoadingTimeTrackerProvider.get());
  }

  public static TimelineMonitoring_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<MonitoringContextProvider> monitoringContextProvider,
      Provider<MonitoringConfig> monitoringConfigProvider,
      Provider<MonitoringLogStore> monitoringLogStoreProvider,
      Provider<TimelineRawDataToInfoConverter> timelineRawDataToInfoConverterProvider,
      Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider) {
    return new TimelineMonitoring_Factory(applicationContextProvider, monitoringContextProvider, monitoringConfigProvider, monitoringLogStoreProvider, timelineRawDataToInfoConverterProvider, timeLineLoadingTimeTrackerProvider);
  }

  // Arguments are passed by position. If TimelineMonitoring's constructor gains, loses or reorders
  // a parameter, this method, get, create, the constructor and the fields must all change together
  // to keep the order aligned.
  public static TimelineMonitoring newInstance(Context applicationContext,
      MonitoringContextProvider monitoringContextProvider, MonitoringConfig monitoringConfig,
      MonitoringLogStore monitoringLogStore,
      TimelineRawDataToInfoConverter timelineRawDataToInfoConverter,
      TimeLineLoadingTimeTracker timeLineLoadingTimeTracker) {
    return new TimelineMonitoring(applicationContext, monitoringContextProvider, monitoringConfig, monitoringLogStore, timelineRawDataToInfoConverter, timeLineLoadingTimeTracker);
  }
}
