/*
 * Supplies AdvertisementStatusListener objects, each built around the coordinator factory taken
 * from the single stored provider. get() resolves that provider and constructs a new listener on
 * every call. In the component below, the provider passed in is the DoubleCheck-wrapped one, so
 * all listeners it produces share one coordinator factory, while the listener itself is not
 * memoized.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdvertisementStatusListener_Factory implements Factory<AdvertisementStatusListener> {
  private final Provider<AdvertisementStatusCoordinatorFactory> advertisementStatusCoordinatorFactoryProvider;

  private AdvertisementStatusListener_Factory(
      Provider<AdvertisementStatusCoordinatorFactory> advertisementStatusCoordinatorFactoryProvider) {
    this.advertisementStatusCoordinatorFactoryProvider = advertisementStatusCoordinatorFactoryProvider;
  }

  @Override
  public AdvertisementStatusListener get() {
    return newInstance(advertisementStatusCoordinatorFactoryProvider.get());
  }

  public static AdvertisementStatusListener_Factory create(
      Provider<AdvertisementStatusCoordinatorFactory> advertisementStatusCoordinatorFactoryProvider) {
    return new AdvertisementStatusListener_Factory(advertisementStatusCoordinatorFactoryProvider);
  }

  public static AdvertisementStatusListener newInstance(
      AdvertisementStatusCoordinatorFactory advertisementStatusCoordinatorFactory) {
    return new AdvertisementStatusListener(advertisementStatusCoordinatorFactory);
  }
}
