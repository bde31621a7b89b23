/*
 * Builds LocalDataSource objects for Dagger from a DataStoreProvider and a TrackingHelper. The
 * factory only holds the two Dagger providers. Each get resolves both and passes them to
 * newInstance, so the dependencies are looked up when a LocalDataSource is requested, not when
 * create is called.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local;

import com.meltarix.portal.android.remoteconfig.internal.tracking.TrackingHelper;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  /**
   * The doubled name marks a Dagger Provider whose value is a DataStoreProvider, not a
   * DataStoreProvider itself.
   */
  private final Provider<DataStoreProvider> dataStoreProviderProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private LocalDataSource_Factory(Provider<DataStoreProvider> dataStoreProviderProvider, Provider<TrackingHelper> trackingHelperProvider) {
    this.dataStoreProviderProvider = dataStoreProviderProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public LocalDataSource get() {
    return newInstance(dataStoreProviderProvider.get(), trackingHelperProvider.get());
  }

  public static LocalDataSource_Factory create(Provider<DataStoreProvider> dataStoreProviderProvider, Provider<TrackingHelper> trackingHelperProvider) {
    return new LocalDataSource_Factory(dataStoreProviderProvider, trackingHelperProvider);
  }

  public static LocalDataSource newInstance(DataStoreProvider dataStoreProvider, TrackingHelper trackingHelper) {
    return new LocalDataSource(dataStoreProvider, trackingHelper);
  }
}
