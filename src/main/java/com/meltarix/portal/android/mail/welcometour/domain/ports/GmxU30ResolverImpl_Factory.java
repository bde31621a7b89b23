/*
 * Builds GmxU30ResolverImpl for Dagger from a WelcomeTourDataStore provider. get resolves the
 * store and newInstance passes it to the constructor, which takes the store as its only argument.
 */
package com.meltarix.portal.android.mail.welcometour.domain.ports;

import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GmxU30ResolverImpl_Factory
    implements Factory<GmxU30ResolverImpl> {
  private final Provider<WelcomeTourDataStore> dataStoreProvider;

  private GmxU30ResolverImpl_Factory(Provider<WelcomeTourDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public GmxU30ResolverImpl get() {
    // The data store is looked up on each call, not when the factory is created.
    return newInstance(dataStoreProvider.get());
  }

  public static GmxU30ResolverImpl_Factory create(
      Provider<WelcomeTourDataStore> dataStoreProvider) {
    return new GmxU30ResolverImpl_Factory(dataStoreProvider);
  }

  public static GmxU30ResolverImpl newInstance(WelcomeTourDataStore dataStore) {
    return new GmxU30ResolverImpl(dataStore);
  }
}
