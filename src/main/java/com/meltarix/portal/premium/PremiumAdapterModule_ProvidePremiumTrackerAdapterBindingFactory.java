/*
 * Supplies the PremiumTrackerAdapter binding by passing a PremiumTrackerAdapterImpl through
 * PremiumAdapterModule's provides method. The module and an implementation provider are fixed at
 * create time, and get resolves the implementation on each call before delegating to the static
 * binding method.
 */
package com.meltarix.portal.premium;

import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PremiumAdapterModule_ProvidePremiumTrackerAdapterBindingFactory implements Factory<PremiumTrackerAdapter> {
  private final PremiumAdapterModule module;

  private final Provider<PremiumTrackerAdapterImpl> adapterProvider;

  private PremiumAdapterModule_ProvidePremiumTrackerAdapterBindingFactory(PremiumAdapterModule module,
      Provider<PremiumTrackerAdapterImpl> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PremiumTrackerAdapter get() {
    // The implementation is fetched from the provider on every get, so any reuse of one instance
    // depends on that provider's scope.
    return providePremiumTrackerAdapterBinding(module, adapterProvider.get());
  }

  public static PremiumAdapterModule_ProvidePremiumTrackerAdapterBindingFactory create(
      PremiumAdapterModule module, Provider<PremiumTrackerAdapterImpl> adapterProvider) {
    return new PremiumAdapterModule_ProvidePremiumTrackerAdapterBindingFactory(module, adapterProvider);
  }

  public static PremiumTrackerAdapter providePremiumTrackerAdapterBinding(
      PremiumAdapterModule instance, PremiumTrackerAdapterImpl adapter) {
    // A null result from the module raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePremiumTrackerAdapterBinding(adapter));
  }
}
