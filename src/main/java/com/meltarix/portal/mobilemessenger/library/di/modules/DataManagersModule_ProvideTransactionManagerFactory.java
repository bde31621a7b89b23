/*
 * Dagger Factory that builds a TransactionManager from a DaoSession through the static
 * DataManagersModule.provideTransactionManager. It resolves the session provider on each get() and
 * keeps no TransactionManager between calls.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.TransactionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_ProvideTransactionManagerFactory implements Factory<TransactionManager> {
  private final Provider<DaoSession> daoSessionProvider;

  public DataManagersModule_ProvideTransactionManagerFactory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public TransactionManager get() {
    // Whether this TransactionManager shares its DaoSession with the data managers that depend on
    // it rests on how the session provider is scoped.
    TransactionManager instance = proxyProvideTransactionManager(daoSessionProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransactionManager> create(Provider<DaoSession> daoSessionProvider) {
    return new DataManagersModule_ProvideTransactionManagerFactory(daoSessionProvider);
  }

  /**
   * Static, so the module method can be called with an existing session without building this
   * factory.
   */
  public static TransactionManager proxyProvideTransactionManager(DaoSession daoSession) {
    return DataManagersModule.provideTransactionManager(daoSession);
  }
}
