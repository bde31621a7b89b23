/*
 * Dagger Factory for the static getEncryptedDataManager provider. get() takes a DaoSession from
 * its provider and has the module wrap it in an AndroidEncryptedDataManager.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_GetEncryptedDataManagerFactory
    implements Factory<EncryptedDataManager> {
  private final Provider<DaoSession> daoSessionProvider;

  public DataManagersModule_GetEncryptedDataManagerFactory(
      Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public EncryptedDataManager get() {
    // A fresh session lookup happens on each get(), and a null manager throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        DataManagersModule.getEncryptedDataManager(daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EncryptedDataManager> create(Provider<DaoSession> daoSessionProvider) {
    return new DataManagersModule_GetEncryptedDataManagerFactory(daoSessionProvider);
  }

  public static EncryptedDataManager proxyGetEncryptedDataManager(DaoSession daoSession) {
    return DataManagersModule.getEncryptedDataManager(daoSession);
  }
}
