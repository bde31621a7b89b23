/*
 * Dagger members injector that fills the aditionTargetingProvider field of an AditionNetwork that
 * already exists, instead of constructing one.
 */
package com.meltarix.portal.ads.network.adition;

import com.meltarix.portal.ads.AditionTargetingProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AditionNetwork_MembersInjector implements MembersInjector<AditionNetwork> {
  private final Provider<AditionTargetingProvider> aditionTargetingProvider;

  public AditionNetwork_MembersInjector(Provider<AditionTargetingProvider> aditionTargetingProvider) {
    this.aditionTargetingProvider = aditionTargetingProvider;
  }

  public static MembersInjector<AditionNetwork> create(
      Provider<AditionTargetingProvider> aditionTargetingProvider) {
    return new AditionNetwork_MembersInjector(aditionTargetingProvider);
  }

  @Override
  public void injectMembers(AditionNetwork instance) {
    // The provider is queried on each injection, so every instance receives whatever the provider
    // returns at that time.
    injectAditionTargetingProvider(instance, aditionTargetingProvider.get());
  }

  public static void injectAditionTargetingProvider(AditionNetwork instance,
      AditionTargetingProvider aditionTargetingProvider) {
    // Plain field assignment, so the field must be non-private and visible from this package.
    instance.aditionTargetingProvider = aditionTargetingProvider;
  }
}
