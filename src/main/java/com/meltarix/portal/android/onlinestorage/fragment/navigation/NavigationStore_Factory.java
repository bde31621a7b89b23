/*
 * Builds NavigationStore instances for Dagger from a Context provider. create only stores the
 * provider; each get fetches a Context and passes it through newInstance, so every get returns a
 * new store.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationStore_Factory implements Factory<NavigationStore> {
  private final Provider<Context> contextProvider;

  private NavigationStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationStore get() {
    return newInstance(contextProvider.get());
  }

  public static NavigationStore_Factory create(Provider<Context> contextProvider) {
    return new NavigationStore_Factory(contextProvider);
  }

  public static NavigationStore newInstance(Context context) {
    return new NavigationStore(context);
  }
}
