/*
 * Sets the view-model factory on a PermissionPlayOutLogicFragment after the fragment exists.
 * injectMembers fetches it from the stored provider, and injectViewModelFactory writes the field.
 */
package com.meltarix.portal.ui.permissionPlayOut;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class PermissionPlayOutLogicFragment_MembersInjector
    implements MembersInjector<PermissionPlayOutLogicFragment> {
  private final Provider<PermissionPlayOutLogicViewModelFactory> viewModelFactoryProvider;

  private PermissionPlayOutLogicFragment_MembersInjector(
      Provider<PermissionPlayOutLogicViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Asks the provider on every call, so injecting the same fragment twice replaces the field with
   * whatever the provider returns then.
   */
  @Override
  public void injectMembers(PermissionPlayOutLogicFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<PermissionPlayOutLogicFragment> create(
      Provider<PermissionPlayOutLogicViewModelFactory> viewModelFactoryProvider) {
    return new PermissionPlayOutLogicFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * A direct field write with no checks.
   */
  public static void injectViewModelFactory(
      PermissionPlayOutLogicFragment instance,
      PermissionPlayOutLogicViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
