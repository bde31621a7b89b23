/*
 * Stores a DrawerAccountListViewModelFactory in the viewModelFactory field of a
 * DrawerAccountListFragment. injectMembers fetches a factory from the held provider on each call
 * and passes it to the static injectViewModelFactory. That static method also lets callers assign
 * a factory directly. The field is written without checks, so a null from the provider is stored
 * as it is.
 */
package com.meltarix.portal.navigationDrawer.ui;

import com.meltarix.portal.navigationDrawer.viewmodel.DrawerAccountListViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerAccountListFragment_MembersInjector
        implements MembersInjector<DrawerAccountListFragment> {
  private final Provider<DrawerAccountListViewModelFactory> viewModelFactoryProvider;

  public DrawerAccountListFragment_MembersInjector(
      Provider<DrawerAccountListViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DrawerAccountListFragment> create(
      Provider<DrawerAccountListViewModelFactory> viewModelFactoryProvider) {
    return new DrawerAccountListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DrawerAccountListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DrawerAccountListFragment instance,
      DrawerAccountListViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
