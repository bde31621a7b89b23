/*
 * Supplies the PremiumFeatureToggleAdapter binding by having PremiumAdapterModule expose a
 * PremiumFeatureToggleAdapterImpl as that interface. Callers build it through create with the
 * module and a provider of the implementation. Each get call takes whatever instance that provider
 * yields and routes it through the static binding method, which can also be called on its own with
 * an implementation that is already built.
 */
package com.meltarix.portal.premium;

import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PremiumAdapterModule_ProvidePremiumFeatureToggleAdapterBindingFactory implements Factory<PremiumFeatureToggleAdapter> {
  private final PremiumAdapterModule module;

  private final Provider<PremiumFeatureToggleAdapterImpl> adapterProvider;

  private PremiumAdapterModule_ProvidePremiumFeatureToggleAdapterBindingFactory(
      PremiumAdapterModule module,
      Provider<PremiumFeatureToggleAdapterImpl> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PremiumFeatureToggleAdapter get() {
    return providePremiumFeatureToggleAdapterBinding(module, adapterProvider.get());
  }

  public static PremiumAdapterModule_ProvidePremiumFeatureToggleAdapterBindingFactory create(
      PremiumAdapterModule module,
      Provider<PremiumFeatureToggleAdapterImpl> adapterProvider) {
    return new PremiumAdapterModule_ProvidePremiumFeatureToggleAdapterBindingFactory(module, adapterProvider);
  }

  public static PremiumFeatureToggleAdapter providePremiumFeatureToggleAdapterBinding(
      PremiumAdapterModule instance, PremiumFeatureToggleAdapterImpl adapter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providePremiumFeatureToggleAdapterBinding(adapter));
  }
}
