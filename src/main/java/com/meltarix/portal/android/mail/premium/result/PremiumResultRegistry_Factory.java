/*
 * Creates a PremiumResultRegistry around an AdvertisementStatusListener taken from a Dagger
 * provider. Each get() resolves the listener and builds a new registry, and newInstance does the
 * same for a listener already in hand.
 */
package com.meltarix.portal.android.mail.premium.result;

import com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator.AdvertisementStatusListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PremiumResultRegistry_Factory implements Factory<PremiumResultRegistry> {
  private final Provider<AdvertisementStatusListener> advertisementStatusListenerProvider;

  private PremiumResultRegistry_Factory(
      Provider<AdvertisementStatusListener> advertisementStatusListenerProvider) {
    this.advertisementStatusListenerProvider = advertisementStatusListenerProvider;
  }

  @Override
  public PremiumResultRegistry get() {
    // Whether several registries share one listener depends on how the listener provider is
    // scoped.
    return newInstance(advertisementStatusListenerProvider.get());
  }

  public static PremiumResultRegistry_Factory create(
      Provider<AdvertisementStatusListener> advertisementStatusListenerProvider) {
    // Only stores the provider; nothing is resolved until get() runs.
    return new PremiumResultRegistry_Factory(advertisementStatusListenerProvider);
  }

  public static PremiumResultRegistry newInstance(
      AdvertisementStatusListener advertisementStatusListener) {
    return new PremiumResultRegistry(advertisementStatusListener);
  }
}
