/*
 * Produces PlayStoreDataFetcher instances. Their one dependency, a BillingClientProvider, comes
 * from a provider that is resolved whenever get is called.
 */
package com.meltarix.portal.android.inapppurchase.billing;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PlayStoreDataFetcher_Factory implements Factory<PlayStoreDataFetcher> {
  // Despite its name, this field is the Provider wrapping a BillingClientProvider, and get unwraps
  // it.
  private final Provider<BillingClientProvider> billingClientProvider;

  private PlayStoreDataFetcher_Factory(Provider<BillingClientProvider> billingClientProvider) {
    this.billingClientProvider = billingClientProvider;
  }

  @Override
  public PlayStoreDataFetcher get() {
    // Each call builds a new fetcher around whatever BillingClientProvider the provider returns at
    // that time.
    return newInstance(billingClientProvider.get());
  }

  public static PlayStoreDataFetcher_Factory create(
      Provider<BillingClientProvider> billingClientProvider) {
    return new PlayStoreDataFetcher_Factory(billingClientProvider);
  }

  public static PlayStoreDataFetcher newInstance(BillingClientProvider billingClientProvider) {
    return new PlayStoreDataFetcher(billingClientProvider);
  }
}
