/*
 * Dagger Factory that builds a HistoryLogDataManager from a DaoSession and a TransactionManager
 * through the static DataManagersModule.provideHistoryLogDataManager. Within a single get(), the
 * DaoSession provider is resolved first, then the TransactionManager provider. Both results go to
 * the static proxy, and its result passes a non-null check before it is returned.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.HistoryLogDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.TransactionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_ProvideHistoryLogDataManagerFactory implements Factory<HistoryLogDataManager> {
  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  public DataManagersModule_ProvideHistoryLogDataManagerFactory(Provider<DaoSession> daoSessionProvider, Provider<TransactionManager> transactionManagerProvider) {
    this.daoSessionProvider = daoSessionProvider;
    this.transactionManagerProvider = transactionManagerProvider;
  }

  @Override
  public HistoryLogDataManager get() {
    // Each get() asks both providers again, so whether the DaoSession handed to this manager is
    // the one the TransactionManager uses depends on those providers.
    HistoryLogDataManager instance = proxyProvideHistoryLogDataManager(daoSessionProvider.get(), transactionManagerProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryLogDataManager> create(Provider<DaoSession> daoSessionProvider, Provider<TransactionManager> transactionManagerProvider) {
    return new DataManagersModule_ProvideHistoryLogDataManagerFactory(daoSessionProvider, transactionManagerProvider);
  }

  /**
   * Static, so other factories or tests can call the module method directly with objects they
   * already hold.
   */
  public static HistoryLogDataManager proxyProvideHistoryLogDataManager(DaoSession daoSession,
      TransactionManager transactionManager) {
    return DataManagersModule.provideHistoryLogDataManager(daoSession, transactionManager);
  }
}
