/*
 * Supplies an AdDependencyProvider from AdvertisingInjectionModule. create captures the module,
 * and get forwards to the static method on each request, so whether the same instance comes back
 * depends only on the module's own method.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideAdDependencyProviderFactory implements Factory<AdDependencyProvider> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideAdDependencyProviderFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public AdDependencyProvider get() {
    return provideAdDependencyProvider(module);
  }

  public static AdvertisingInjectionModule_ProvideAdDependencyProviderFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideAdDependencyProviderFactory(module);
  }

  // Usable without a factory instance; it fails with a NullPointerException if the module returns
  // null.
  public static AdDependencyProvider provideAdDependencyProvider(
      AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdDependencyProvider());
  }
}
