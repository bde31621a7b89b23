/*
 * Fills in two dependencies of an InAppPurchaseApi object that already exists, for objects built
 * outside Dagger and injected afterwards. injectMembers resolves the PlayStoreDataFetcher provider
 * first and then the ProductsDatabase provider. It passes each value to the matching setter
 * through the static inject helpers.
 */
package com.meltarix.portal.android.inapppurchase.api;

import com.meltarix.portal.android.inapppurchase.billing.PlayStoreDataFetcher;
import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppPurchaseApi_MembersInjector
    implements MembersInjector<InAppPurchaseApi> {
  private final Provider<PlayStoreDataFetcher> playStoreDataFetcherProvider;

  private final Provider<ProductsDatabase> productsDatabaseProvider;

  public InAppPurchaseApi_MembersInjector(
      Provider<PlayStoreDataFetcher> playStoreDataFetcherProvider,
      Provider<ProductsDatabase> productsDatabaseProvider) {
    this.playStoreDataFetcherProvider = playStoreDataFetcherProvider;
    this.productsDatabaseProvider = productsDatabaseProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface.
   */
  public static MembersInjector<InAppPurchaseApi> create(
      Provider<PlayStoreDataFetcher> playStoreDataFetcherProvider,
      Provider<ProductsDatabase> productsDatabaseProvider) {
    return new InAppPurchaseApi_MembersInjector(
        playStoreDataFetcherProvider, productsDatabaseProvider);
  }

  @Override
  public void injectMembers(InAppPurchaseApi instance) {
    // The fetcher is set before the database; each provider is called once per injectMembers call,
    // so unscoped bindings give each instance its own objects.
    injectSetPlayStoreDataFetcher$in_app_purchase_release(instance, playStoreDataFetcherProvider.get());
    injectSetDatabase$in_app_purchase_release(instance, productsDatabaseProvider.get());
  }

  public static void injectSetPlayStoreDataFetcher$in_app_purchase_release(
      InAppPurchaseApi instance, PlayStoreDataFetcher playStoreDataFetcher) {
    instance.setPlayStoreDataFetcher$in_app_purchase_release(playStoreDataFetcher);
  }

  public static void injectSetDatabase$in_app_purchase_release(InAppPurchaseApi instance,
      ProductsDatabase database) {
    instance.setDatabase$in_app_purchase_release(database);
  }
}
