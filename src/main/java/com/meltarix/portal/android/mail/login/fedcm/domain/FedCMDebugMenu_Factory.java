/*
 * Creates a new FedCMDebugMenu on each get() by resolving a FedCMDataStore from its provider and
 * passing it to the constructor.
 */
package com.meltarix.portal.android.mail.login.fedcm.domain;

import com.meltarix.portal.android.mail.login.fedcm.data.FedCMDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FedCMDebugMenu_Factory implements Factory<FedCMDebugMenu> {
  private final Provider<FedCMDataStore> fedCMDataStoreProvider;

  private FedCMDebugMenu_Factory(Provider<FedCMDataStore> fedCMDataStoreProvider) {
    this.fedCMDataStoreProvider = fedCMDataStoreProvider;
  }

  @Override
  public FedCMDebugMenu get() {
    return newInstance(fedCMDataStoreProvider.get());
  }

  public static FedCMDebugMenu_Factory create(
      Provider<FedCMDataStore> fedCMDataStoreProvider) {
    return new FedCMDebugMenu_Factory(fedCMDataStoreProvider);
  }

  /**
   * Lets callers that already hold a FedCMDataStore build the menu without going through a
   * provider.
   */
  public static FedCMDebugMenu newInstance(FedCMDataStore fedCMDataStore) {
    return new FedCMDebugMenu(fedCMDataStore);
  }
}
