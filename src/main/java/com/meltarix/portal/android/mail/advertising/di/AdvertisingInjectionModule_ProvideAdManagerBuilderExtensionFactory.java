/*
 * Supplies the AdManagerBuilderExtension that AdvertisingInjectionModule builds. create keeps the
 * module, and get forwards every request to provideAdManagerBuilderExtension. That static method
 * calls the module and checks the result, so nothing is remembered between calls.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideAdManagerBuilderExtensionFactory implements Factory<AdManagerBuilderExtension> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideAdManagerBuilderExtensionFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  // Each call may return a different object if the module creates a new one per call.
  @Override
  public AdManagerBuilderExtension get() {
    return provideAdManagerBuilderExtension(module);
  }

  public static AdvertisingInjectionModule_ProvideAdManagerBuilderExtensionFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideAdManagerBuilderExtensionFactory(module);
  }

  // Callable directly with any module instance; a null from the module becomes a
  // NullPointerException.
  public static AdManagerBuilderExtension provideAdManagerBuilderExtension(
      AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdManagerBuilderExtension());
  }
}
