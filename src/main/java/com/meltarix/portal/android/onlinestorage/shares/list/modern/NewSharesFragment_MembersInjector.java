/*
 * Sets the view-model factory field of a new-shares fragment by asking its single provider for a
 * value each time injectMembers runs. create is the only way to build the injector, and the static
 * setter does the plain field assignment.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewSharesFragment_MembersInjector implements MembersInjector<NewSharesFragment> {
  private final Provider<SharesViewModelFactory> viewModelFactoryProvider;

  private NewSharesFragment_MembersInjector(Provider<SharesViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(NewSharesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<NewSharesFragment> create(
      Provider<SharesViewModelFactory> viewModelFactoryProvider) {
    return new NewSharesFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * No check is made, so a null factory is stored as it is.
   */
  public static void injectViewModelFactory(NewSharesFragment instance,
      SharesViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
