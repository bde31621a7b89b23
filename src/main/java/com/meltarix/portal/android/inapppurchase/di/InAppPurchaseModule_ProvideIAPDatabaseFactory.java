/*
 * Supplies the ProductsDatabase by passing a provided Context to
 * InAppPurchaseModule.provideIAPDatabase and checking the result for null.
 */
package com.meltarix.portal.android.inapppurchase.di;

import android.content.Context;

import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InAppPurchaseModule_ProvideIAPDatabaseFactory implements Factory<ProductsDatabase> {
  private final Provider<Context> contextProvider;

  private InAppPurchaseModule_ProvideIAPDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductsDatabase get() {
    // Keeps no result, so every call reaches the module method again with a newly provided
    // Context.
    return provideIAPDatabase(contextProvider.get());
  }

  public static InAppPurchaseModule_ProvideIAPDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new InAppPurchaseModule_ProvideIAPDatabaseFactory(contextProvider);
  }

  public static ProductsDatabase provideIAPDatabase(Context context) {
    // Throws NullPointerException on a null database.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.provideIAPDatabase(context));
  }
}
