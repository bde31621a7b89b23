/*
 * Exposes the module's AdFreeStateProvider through a Factory. create binds the module once, and
 * each get call re-invokes provideAdFreeStateProvider through the static helper, so this class
 * holds no state beyond the module.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.ads.contract.AdFreeStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideAdFreeStateProviderFactory implements Factory<AdFreeStateProvider> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideAdFreeStateProviderFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public AdFreeStateProvider get() {
    return provideAdFreeStateProvider(module);
  }

  public static AdvertisingInjectionModule_ProvideAdFreeStateProviderFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideAdFreeStateProviderFactory(module);
  }

  // Wraps the module call in a null check that throws NullPointerException on a null result.
  public static AdFreeStateProvider provideAdFreeStateProvider(AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdFreeStateProvider());
  }
}
