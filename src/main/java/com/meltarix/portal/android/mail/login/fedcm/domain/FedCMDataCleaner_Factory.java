/*
 * Builds FedCMDataCleaner objects by calling its constructor with an AccountManager and a
 * FedCMDataStore. get() resolves both providers, the account manager first, and passes them to
 * newInstance. create() only stores the providers, so no dependency is resolved until get() runs.
 * Because newInstance always calls the constructor, each get() returns a new cleaner.
 */
package com.meltarix.portal.android.mail.login.fedcm.domain;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.fedcm.data.FedCMDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FedCMDataCleaner_Factory implements Factory<FedCMDataCleaner> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FedCMDataStore> dataStoreProvider;

  private FedCMDataCleaner_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<FedCMDataStore> dataStoreProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public FedCMDataCleaner get() {
    // The argument order must match the FedCMDataCleaner constructor: account manager first, then
    // data store.
    return newInstance(accountManagerProvider.get(), dataStoreProvider.get());
  }

  public static FedCMDataCleaner_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<FedCMDataStore> dataStoreProvider) {
    return new FedCMDataCleaner_Factory(accountManagerProvider, dataStoreProvider);
  }

  public static FedCMDataCleaner newInstance(AccountManager accountManager,
      FedCMDataStore dataStore) {
    return new FedCMDataCleaner(accountManager, dataStore);
  }
}
