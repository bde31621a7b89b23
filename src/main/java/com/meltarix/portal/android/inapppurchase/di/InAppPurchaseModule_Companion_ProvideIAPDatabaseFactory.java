/*
 * Supplies the ProductsDatabase by passing a Context from its Provider to
 * InAppPurchaseModule.Companion.provideIAPDatabase and null-checking the result.
 */
package com.meltarix.portal.android.inapppurchase.di;

import android.content.Context;

import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InAppPurchaseModule_Companion_ProvideIAPDatabaseFactory implements Factory<ProductsDatabase> {
  private final Provider<Context> contextProvider;

  private InAppPurchaseModule_Companion_ProvideIAPDatabaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductsDatabase get() {
    // This factory stores no result, so every call reaches the module method again with a freshly
    // provided Context.
    return provideIAPDatabase(contextProvider.get());
  }

  public static InAppPurchaseModule_Companion_ProvideIAPDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new InAppPurchaseModule_Companion_ProvideIAPDatabaseFactory(contextProvider);
  }

  public static ProductsDatabase provideIAPDatabase(Context context) {
    // A null database raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.Companion.provideIAPDatabase(context));
  }
}
