/*
 * Injects a MobileBundleDrawerFragment after it has been created. injectMembers takes one
 * MobileBundleDrawerViewModelFactory from the stored provider and writes it straight into the
 * fragment's viewModelFactory field through injectViewModelFactory.
 */
package com.meltarix.portal.ui.mobilebundle;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MobileBundleDrawerFragment_MembersInjector implements MembersInjector<MobileBundleDrawerFragment> {
  private final Provider<MobileBundleDrawerViewModelFactory> viewModelFactoryProvider;

  private MobileBundleDrawerFragment_MembersInjector(
      Provider<MobileBundleDrawerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MobileBundleDrawerFragment> create(
      Provider<MobileBundleDrawerViewModelFactory> viewModelFactoryProvider) {
    return new MobileBundleDrawerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MobileBundleDrawerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MobileBundleDrawerFragment instance,
      MobileBundleDrawerViewModelFactory viewModelFactory) {
    // This is a direct field write, so the field cannot be private, and each injection overwrites
    // any earlier value; it stays unset until injectMembers runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
