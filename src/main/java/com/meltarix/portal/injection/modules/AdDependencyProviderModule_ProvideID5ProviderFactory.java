/*
 * Supplies an ID5Provider by asking an AdDependencyProviderModule for it. Each get goes through
 * the static method and calls the module again, so this class caches nothing.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdDependencyProviderModule_ProvideID5ProviderFactory implements Factory<ID5Provider> {
  private final AdDependencyProviderModule module;

  private AdDependencyProviderModule_ProvideID5ProviderFactory(AdDependencyProviderModule module) {
    this.module = module;
  }

  @Override
  public ID5Provider get() {
    return provideID5Provider(module);
  }

  public static AdDependencyProviderModule_ProvideID5ProviderFactory create(
      AdDependencyProviderModule module) {
    return new AdDependencyProviderModule_ProvideID5ProviderFactory(module);
  }

  public static ID5Provider provideID5Provider(AdDependencyProviderModule instance) {
    // A null from the module method raises NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideID5Provider());
  }
}
