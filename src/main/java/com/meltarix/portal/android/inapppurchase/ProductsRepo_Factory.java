/*
 * Supplies ProductsRepo instances from three parts, each taken from its own provider: a products
 * database, a map of free products keyed by string, and a coroutine context for background work.
 * create wraps the three providers, get resolves them on every call, and newInstance performs the
 * construction.
 */
package com.meltarix.portal.android.inapppurchase;

import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail;
import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProductsRepo_Factory implements Factory<ProductsRepo> {
  private final Provider<ProductsDatabase> databaseProvider;

  // Map from a string key to PlayStoreDetail; whatever map the provider yields, empty or not, is
  // passed straight to the repository.
  private final Provider<Map<String, PlayStoreDetail>> freeProductsProvider;

  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  private ProductsRepo_Factory(Provider<ProductsDatabase> databaseProvider,
      Provider<Map<String, PlayStoreDetail>> freeProductsProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.freeProductsProvider = freeProductsProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public ProductsRepo get() {
    // A new ProductsRepo is constructed on each call, since the factory keeps no reference to
    // earlier results.
    return newInstance(databaseProvider.get(), freeProductsProvider.get(), backgroundDispatcherProvider.get());
  }

  public static ProductsRepo_Factory create(Provider<ProductsDatabase> databaseProvider,
      Provider<Map<String, PlayStoreDetail>> freeProductsProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new ProductsRepo_Factory(databaseProvider, freeProductsProvider, backgroundDispatcherProvider);
  }

  // Static entry that skips the providers, for callers that already hold the three values.
  public static ProductsRepo newInstance(ProductsDatabase database,
      Map<String, PlayStoreDetail> freeProducts, CoroutineContext backgroundDispatcher) {
    return new ProductsRepo(database, freeProducts, backgroundDispatcher);
  }
}
