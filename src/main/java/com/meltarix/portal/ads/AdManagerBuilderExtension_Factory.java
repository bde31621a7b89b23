/*
 * Provides AdManagerBuilderExtension objects for Dagger by resolving an AditionTargetingProvider
 * and an AdvertisementHelperProvider and passing both to the extension's constructor.
 */
package com.meltarix.portal.ads;

import com.meltarix.portal.helper.AdvertisementHelperProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdManagerBuilderExtension_Factory implements Factory<AdManagerBuilderExtension> {
  /**
   * AditionTargetingProvider has a public constructor that takes two helpers; this provider
   * supplies an instance that is already built.
   */
  private final Provider<AditionTargetingProvider> aditionTargetingProvider;

  private final Provider<AdvertisementHelperProvider> advertisementHelperProvider;

  private AdManagerBuilderExtension_Factory(
      Provider<AditionTargetingProvider> aditionTargetingProvider,
      Provider<AdvertisementHelperProvider> advertisementHelperProvider) {
    this.aditionTargetingProvider = aditionTargetingProvider;
    this.advertisementHelperProvider = advertisementHelperProvider;
  }

  @Override
  public AdManagerBuilderExtension get() {
    // Both dependencies are resolved eagerly, in argument order, on each call, so each get()
    // yields a new extension.
    return newInstance(aditionTargetingProvider.get(), advertisementHelperProvider.get());
  }

  public static AdManagerBuilderExtension_Factory create(
      Provider<AditionTargetingProvider> aditionTargetingProvider,
      Provider<AdvertisementHelperProvider> advertisementHelperProvider) {
    return new AdManagerBuilderExtension_Factory(aditionTargetingProvider, advertisementHelperProvider);
  }

  /**
   * Builds the extension from two ready objects without going through providers.
   */
  public static AdManagerBuilderExtension newInstance(
      AditionTargetingProvider aditionTargetingProvider,
      AdvertisementHelperProvider advertisementHelperProvider) {
    return new AdManagerBuilderExtension(aditionTargetingProvider, advertisementHelperProvider);
  }
}
