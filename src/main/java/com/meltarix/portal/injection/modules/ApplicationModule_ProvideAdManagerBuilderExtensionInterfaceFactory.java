/*
 * Builds the AdManagerBuilderExtensionInterface from an AditionTargetingProvider and an
 * AdvertisementHelperProvider: get() resolves both, in that order, and passes them with the held
 * module to the static helper, which throws if the module returns null. The result is the port
 * type that ApplicationModule_ProvideAdManagerBuilderExtensionFactory takes in, so the two
 * factories can be chained.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ads.AditionTargetingProvider;
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;
import com.meltarix.portal.helper.AdvertisementHelperProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideAdManagerBuilderExtensionInterfaceFactory implements Factory<AdManagerBuilderExtensionInterface> {
  private final ApplicationModule module;

  /**
   * The field is a Provider of AditionTargetingProvider; its get() yields the targeting object
   * passed as the module's first argument.
   */
  private final Provider<AditionTargetingProvider> aditionTargetingProvider;

  private final Provider<AdvertisementHelperProvider> advertisementHelperProvider;

  private ApplicationModule_ProvideAdManagerBuilderExtensionInterfaceFactory(
      ApplicationModule module, Provider<AditionTargetingProvider> aditionTargetingProvider,
      Provider<AdvertisementHelperProvider> advertisementHelperProvider) {
    this.module = module;
    this.aditionTargetingProvider = aditionTargetingProvider;
    this.advertisementHelperProvider = advertisementHelperProvider;
  }

  @Override
  public AdManagerBuilderExtensionInterface get() {
    // Arguments are evaluated left to right, so the targeting provider is queried before the
    // advertisement helper; an exception from the first skips the second.
    return provideAdManagerBuilderExtensionInterface(module, aditionTargetingProvider.get(), advertisementHelperProvider.get());
  }

  public static ApplicationModule_ProvideAdManagerBuilderExtensionInterfaceFactory create(
      ApplicationModule module, Provider<AditionTargetingProvider> aditionTargetingProvider,
      Provider<AdvertisementHelperProvider> advertisementHelperProvider) {
    return new ApplicationModule_ProvideAdManagerBuilderExtensionInterfaceFactory(module, aditionTargetingProvider, advertisementHelperProvider);
  }

  public static AdManagerBuilderExtensionInterface provideAdManagerBuilderExtensionInterface(
      ApplicationModule instance, AditionTargetingProvider aditionTargetingProvider,
      AdvertisementHelperProvider advertisementHelperProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdManagerBuilderExtensionInterface(aditionTargetingProvider, advertisementHelperProvider));
  }
}
