/*
 * Builds Navigation instances for Dagger from a NavigationStore provider. create only stores the
 * provider, and each get fetches a store and passes it to the Navigation constructor through
 * newInstance.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Navigation_Factory implements Factory<Navigation> {
  private final Provider<NavigationStore> storeProvider;

  private Navigation_Factory(Provider<NavigationStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Navigation get() {
    return newInstance(storeProvider.get());
  }

  public static Navigation_Factory create(Provider<NavigationStore> storeProvider) {
    return new Navigation_Factory(storeProvider);
  }

  public static Navigation newInstance(NavigationStore store) {
    return new Navigation(store);
  }
}
