/*
 * Builds ConfigValidator objects from a FreeProductsProvider obtained through a provider. create
 * stores that provider, and get resolves it and calls newInstance.
 */
package com.meltarix.portal.android.inapppurchase.cocos;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConfigValidator_Factory implements Factory<ConfigValidator> {
  private final Provider<FreeProductsProvider> freeProductProvider;

  private ConfigValidator_Factory(Provider<FreeProductsProvider> freeProductProvider) {
    this.freeProductProvider = freeProductProvider;
  }

  @Override
  public ConfigValidator get() {
    // Nothing is cached: every call asks the provider again and constructs a new validator.
    return newInstance(freeProductProvider.get());
  }

  public static ConfigValidator_Factory create(
      Provider<FreeProductsProvider> freeProductProvider) {
    return new ConfigValidator_Factory(freeProductProvider);
  }

  // Lets callers supply a FreeProductsProvider directly instead of through a provider.
  public static ConfigValidator newInstance(FreeProductsProvider freeProductProvider) {
    return new ConfigValidator(freeProductProvider);
  }
}
