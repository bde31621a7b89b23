/*
 * Creates TimelineRawDataToInfoConverter objects, whose only dependency is a NetworkUtils. get
 * takes one NetworkUtils from the provider and passes it to newInstance, which calls the
 * converter's constructor.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.timeline;

import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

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
public final class TimelineRawDataToInfoConverter_Factory implements Factory<TimelineRawDataToInfoConverter> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  public TimelineRawDataToInfoConverter_Factory(Provider<NetworkUtils> networkUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public TimelineRawDataToInfoConverter get() {
    // A new converter is built on every call. The NetworkUtils it receives is whatever the
    // provider returns at that moment, so whether converters share it depends on how that provider
    // is bound.
    return newInstance(networkUtilsProvider.get());
  }

  public static TimelineRawDataToInfoConverter_Factory create(
      Provider<NetworkUtils> networkUtilsProvider) {
    return new TimelineRawDataToInfoConverter_Factory(networkUtilsProvider);
  }

  public static TimelineRawDataToInfoConverter newInstance(NetworkUtils networkUtils) {
    return new TimelineRawDataToInfoConverter(networkUtils);
  }
}
