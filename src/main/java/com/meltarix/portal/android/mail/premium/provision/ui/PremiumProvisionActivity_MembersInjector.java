/*
 * Fills the view-model factory field of a PremiumProvisionActivity from a Dagger Provider. create
 * wraps the provider, and each injectMembers call asks it for a value and hands that value to
 * injectViewModelFactory, which writes the field directly.
 */
package com.meltarix.portal.android.mail.premium.provision.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PremiumProvisionActivity_MembersInjector implements MembersInjector<PremiumProvisionActivity> {
  private final Provider<PremiumProvisionViewModelFactory> viewModelFactoryProvider;

  private PremiumProvisionActivity_MembersInjector(
      Provider<PremiumProvisionViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PremiumProvisionActivity instance) {
    // A fresh get() runs on every call, so whether two activities share one factory depends on how
    // the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<PremiumProvisionActivity> create(
      Provider<PremiumProvisionViewModelFactory> viewModelFactoryProvider) {
    return new PremiumProvisionActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(PremiumProvisionActivity instance,
      PremiumProvisionViewModelFactory viewModelFactory) {
    // Plain field write, so the field cannot be private; no null check is made on the value.
    instance.viewModelFactory = viewModelFactory;
  }
}
