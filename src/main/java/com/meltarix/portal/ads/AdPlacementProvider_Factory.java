/*
 * Builds AdPlacementProvider objects from an AdvertisementConfigBlock supplied by a stored
 * provider. get() resolves that block on each call and hands it to newInstance, which invokes the
 * constructor.
 */
package com.meltarix.portal.ads;

import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Reusable scope is only recorded here, and this class keeps no instance, so any caching is
 * left to the code using the factory.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class AdPlacementProvider_Factory implements Factory<AdPlacementProvider> {
  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  private AdPlacementProvider_Factory(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider) {
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
  }

  @Override
  public AdPlacementProvider get() {
    // The config block is fetched at call time, not when create runs.
    return newInstance(advertisementConfigBlockProvider.get());
  }

  public static AdPlacementProvider_Factory create(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider) {
    return new AdPlacementProvider_Factory(advertisementConfigBlockProvider);
  }

  /**
   * Skips the provider when the config block is already at hand.
   */
  public static AdPlacementProvider newInstance(
      AdvertisementConfigBlock advertisementConfigBlock) {
    return new AdPlacementProvider(advertisementConfigBlock);
  }
}
