/*
 * Exposes an AdFreeStateProvider by handing a BillingAdFreeStateProvider to the module, which
 * returns the contract-typed value; the static helper throws if that value is null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ads.BillingAdFreeStateProvider;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideAdFreeStateProviderFactory implements Factory<AdFreeStateProvider> {
  private final ApplicationModule module;

  /**
   * A Provider of BillingAdFreeStateProvider, not the state provider itself; it is resolved once
   * per get() call, never at construction.
   */
  private final Provider<BillingAdFreeStateProvider> billingAdFreeStateProvider;

  private ApplicationModule_ProvideAdFreeStateProviderFactory(ApplicationModule module,
      Provider<BillingAdFreeStateProvider> billingAdFreeStateProvider) {
    this.module = module;
    this.billingAdFreeStateProvider = billingAdFreeStateProvider;
  }

  @Override
  public AdFreeStateProvider get() {
    // Whether the returned AdFreeStateProvider is the billing object itself depends on the module
    // method; this factory only passes it through and checks for null.
    return provideAdFreeStateProvider(module, billingAdFreeStateProvider.get());
  }

  public static ApplicationModule_ProvideAdFreeStateProviderFactory create(
      ApplicationModule module,
      Provider<BillingAdFreeStateProvider> billingAdFreeStateProvider) {
    return new ApplicationModule_ProvideAdFreeStateProviderFactory(module, billingAdFreeStateProvider);
  }

  public static AdFreeStateProvider provideAdFreeStateProvider(ApplicationModule instance,
      BillingAdFreeStateProvider billingAdFreeStateProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdFreeStateProvider(billingAdFreeStateProvider));
  }
}
