/*
 * Assembles InAppPurchaseApi from a billing API, the products database, the facade repository and
 * an entry-point version provider. create captures the four providers. Every get call resolves
 * them and passes the results to newInstance, the only place this class invokes the
 * InAppPurchaseApi constructor. The factory holds no other state.
 */
package com.meltarix.portal.android.inapppurchase.api;

import com.meltarix.portal.android.inapppurchase.billing.BillingApi;
import com.meltarix.portal.android.inapppurchase.facadeservice.EntryPointVersionProvider;
import com.meltarix.portal.android.inapppurchase.facadeservice.IAPFacadeRepository;
import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InAppPurchaseApi_Factory implements Factory<InAppPurchaseApi> {
  private final Provider<BillingApi> billingApiProvider;

  private final Provider<ProductsDatabase> databaseProvider;

  private final Provider<IAPFacadeRepository> facadeRepositoryProvider;

  // Unlike the other fields, this one lacks the Provider suffix, yet it is still the Provider
  // wrapper; its get yields the EntryPointVersionProvider object itself.
  private final Provider<EntryPointVersionProvider> versionProvider;

  private InAppPurchaseApi_Factory(Provider<BillingApi> billingApiProvider,
      Provider<ProductsDatabase> databaseProvider,
      Provider<IAPFacadeRepository> facadeRepositoryProvider,
      Provider<EntryPointVersionProvider> versionProvider) {
    this.billingApiProvider = billingApiProvider;
    this.databaseProvider = databaseProvider;
    this.facadeRepositoryProvider = facadeRepositoryProvider;
    this.versionProvider = versionProvider;
  }

  @Override
  public InAppPurchaseApi get() {
    // Resolution happens on each call rather than when the factory is created, so the providers
    // are touched only when an InAppPurchaseApi is requested.
    return newInstance(billingApiProvider.get(), databaseProvider.get(), facadeRepositoryProvider.get(), versionProvider.get());
  }

  public static InAppPurchaseApi_Factory create(Provider<BillingApi> billingApiProvider,
      Provider<ProductsDatabase> databaseProvider,
      Provider<IAPFacadeRepository> facadeRepositoryProvider,
      Provider<EntryPointVersionProvider> versionProvider) {
    return new InAppPurchaseApi_Factory(billingApiProvider, databaseProvider, facadeRepositoryProvider, versionProvider);
  }

  // Here versionProvider is the resolved EntryPointVersionProvider, not a Provider wrapper, unlike
  // the field of the same name.
  public static InAppPurchaseApi newInstance(BillingApi billingApi, ProductsDatabase database,
      IAPFacadeRepository facadeRepository, EntryPointVersionProvider versionProvider) {
    return new InAppPurchaseApi(billingApi, database, facadeRepository, versionProvider);
  }
}
