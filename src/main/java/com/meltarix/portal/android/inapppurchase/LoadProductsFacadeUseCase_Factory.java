/*
 * Builds LoadProductsFacadeUseCase objects for Dagger from four dependencies: a billing API, a
 * products repository, a facade repository and a fallback manager, each drawn from its own
 * provider. Callers obtain the factory through create and then call get whenever a use case is
 * needed. get resolves every provider at that moment and delegates to newInstance, the only place
 * in this class that calls the use case constructor.
 */
package com.meltarix.portal.android.inapppurchase;

import com.meltarix.portal.android.inapppurchase.billing.BillingApi;
import com.meltarix.portal.android.inapppurchase.facadeservice.IAPFacadeRepository;
import com.meltarix.portal.android.inapppurchase.fallback.FallbackManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Silences unchecked, raw-type, cast and Kotlin-internal warnings on the provider types; it
 * changes no runtime behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoadProductsFacadeUseCase_Factory implements Factory<LoadProductsFacadeUseCase> {
  private final Provider<BillingApi> billingApiProvider;

  private final Provider<ProductsRepo> productsRepoProvider;

  private final Provider<IAPFacadeRepository> iapFacadeRepoProvider;

  private final Provider<FallbackManager> fallbackManagerProvider;

  // Private, so outside code must go through create.
  private LoadProductsFacadeUseCase_Factory(Provider<BillingApi> billingApiProvider,
      Provider<ProductsRepo> productsRepoProvider,
      Provider<IAPFacadeRepository> iapFacadeRepoProvider,
      Provider<FallbackManager> fallbackManagerProvider) {
    this.billingApiProvider = billingApiProvider;
    this.productsRepoProvider = productsRepoProvider;
    this.iapFacadeRepoProvider = iapFacadeRepoProvider;
    this.fallbackManagerProvider = fallbackManagerProvider;
  }

  @Override
  public LoadProductsFacadeUseCase get() {
    // Each call resolves all four providers in order and runs the constructor again. The factory
    // caches nothing, so any sharing of dependencies comes from how the providers themselves are
    // bound.
    return newInstance(billingApiProvider.get(), productsRepoProvider.get(), iapFacadeRepoProvider.get(), fallbackManagerProvider.get());
  }

  public static LoadProductsFacadeUseCase_Factory create(
      Provider<BillingApi> billingApiProvider, Provider<ProductsRepo> productsRepoProvider,
      Provider<IAPFacadeRepository> iapFacadeRepoProvider,
      Provider<FallbackManager> fallbackManagerProvider) {
    return new LoadProductsFacadeUseCase_Factory(billingApiProvider, productsRepoProvider, iapFacadeRepoProvider, fallbackManagerProvider);
  }

  // Also callable directly with ready-made dependencies, bypassing the providers; argument order
  // must match the use case constructor.
  public static LoadProductsFacadeUseCase newInstance(BillingApi billingApi,
      ProductsRepo productsRepo, IAPFacadeRepository iapFacadeRepo,
      FallbackManager fallbackManager) {
    return new LoadProductsFacadeUseCase(billingApi, productsRepo, iapFacadeRepo, fallbackManager);
  }
}
