/*
 * Turns the module's outbox DAO method into a Provider: get takes the database from the injected
 * provider, asks the module for the DAO, and rejects a null result.
 */
package com.meltarix.portal.android.mail.outboxsync.di;

import com.meltarix.portal.android.mail.outboxsync.OutboxDatabase;
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OutboxSyncInjectionModule_ProvideDatabaseDaoFactory implements Factory<OutboxDao> {
  private final OutboxSyncInjectionModule module;

  private final Provider<OutboxDatabase> dbProvider;

  private OutboxSyncInjectionModule_ProvideDatabaseDaoFactory(OutboxSyncInjectionModule module,
      Provider<OutboxDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public OutboxDao get() {
    // The database is fetched on each get; the component wraps both dbProvider and this factory in
    // DoubleCheck, so in practice the module is asked once.
    return provideDatabaseDao(module, dbProvider.get());
  }

  public static OutboxSyncInjectionModule_ProvideDatabaseDaoFactory create(
      OutboxSyncInjectionModule module, Provider<OutboxDatabase> dbProvider) {
    return new OutboxSyncInjectionModule_ProvideDatabaseDaoFactory(module, dbProvider);
  }

  /**
   * Throws NullPointerException if the module returns null for the DAO.
   */
  public static OutboxDao provideDatabaseDao(OutboxSyncInjectionModule instance,
      OutboxDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseDao(db));
  }
}
