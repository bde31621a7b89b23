/*
 * Dagger factory for AdvertisementHelperProvider. create wraps a provider of the ad dependency.
 * Each get call pulls the dependency from that provider and passes it to newInstance, so every
 * call builds a new helper object.
 */
package com.meltarix.portal.helper;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdvertisementHelperProvider_Factory implements Factory<AdvertisementHelperProvider> {
  private final Provider<AdDependencyProvider> adDependencyProvider;

  private AdvertisementHelperProvider_Factory(Provider<AdDependencyProvider> adDependencyProvider) {
    this.adDependencyProvider = adDependencyProvider;
  }

  @Override
  public AdvertisementHelperProvider get() {
    return newInstance(adDependencyProvider.get());
  }

  public static AdvertisementHelperProvider_Factory create(
      Provider<AdDependencyProvider> adDependencyProvider) {
    return new AdvertisementHelperProvider_Factory(adDependencyProvider);
  }

  /**
   * This direct construction path needs no provider and can be used when the dependency is already
   * at hand.
   */
  public static AdvertisementHelperProvider newInstance(AdDependencyProvider adDependencyProvider) {
    return new AdvertisementHelperProvider(adDependencyProvider);
  }
}
