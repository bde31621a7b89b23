/*
 * Creates FreeProductsProvider objects by wrapping a map from string keys to PlayStoreDetail
 * entries. The map is taken from a provider each time get is called.
 */
package com.meltarix.portal.android.inapppurchase.cocos;

import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FreeProductsProvider_Factory implements Factory<FreeProductsProvider> {
  // Shares its name with the FreeProductsProvider class, but holds the provider of the raw map
  // that the class wraps.
  private final Provider<Map<String, PlayStoreDetail>> freeProductsProvider;

  private FreeProductsProvider_Factory(
      Provider<Map<String, PlayStoreDetail>> freeProductsProvider) {
    this.freeProductsProvider = freeProductsProvider;
  }

  @Override
  public FreeProductsProvider get() {
    // The map is handed over exactly as returned; the factory neither copies nor checks it, and
    // builds a new FreeProductsProvider per call.
    return newInstance(freeProductsProvider.get());
  }

  public static FreeProductsProvider_Factory create(
      Provider<Map<String, PlayStoreDetail>> freeProductsProvider) {
    return new FreeProductsProvider_Factory(freeProductsProvider);
  }

  public static FreeProductsProvider newInstance(
      Map<String, PlayStoreDetail> freeProducts) {
    return new FreeProductsProvider(freeProducts);
  }
}
