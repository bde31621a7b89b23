/*
 * Builds BillingOrchestrator instances by taking a BillingApi and a CoroutineScope from two
 * providers on each get() call and passing them to the constructor. create() wires the providers
 * once, and newInstance() takes values that are already resolved.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.billing;

import com.meltarix.portal.android.inapppurchase.billing.BillingApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BillingOrchestrator_Factory implements Factory<BillingOrchestrator> {
  private final Provider<BillingApi> billingApiProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  private BillingOrchestrator_Factory(Provider<BillingApi> billingApiProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.billingApiProvider = billingApiProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public BillingOrchestrator get() {
    // Each call asks both providers again, so the scope and API a new orchestrator receives depend
    // on how those providers are scoped.
    return newInstance(billingApiProvider.get(), ioScopeProvider.get());
  }

  public static BillingOrchestrator_Factory create(Provider<BillingApi> billingApiProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new BillingOrchestrator_Factory(billingApiProvider, ioScopeProvider);
  }

  public static BillingOrchestrator newInstance(BillingApi billingApi, CoroutineScope ioScope) {
    return new BillingOrchestrator(billingApi, ioScope);
  }
}
