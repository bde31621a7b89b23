/*
 * Turns the module's attachment DAO method into a Provider: get takes the database from the
 * injected provider, then asks the module for the DAO and rejects a null result.
 */
package com.meltarix.portal.android.mail.outboxsync.di;

import com.meltarix.portal.android.mail.outboxsync.OutboxDatabase;
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OutboxSyncInjectionModule_ProvideAttachmentDaoFactory implements Factory<OutboxAttachmentDao> {
  private final OutboxSyncInjectionModule module;

  private final Provider<OutboxDatabase> dbProvider;

  private OutboxSyncInjectionModule_ProvideAttachmentDaoFactory(OutboxSyncInjectionModule module,
      Provider<OutboxDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public OutboxAttachmentDao get() {
    // The database is fetched on every get, so any caching depends on dbProvider; in the component
    // it is a DoubleCheck, so all DAOs see one database.
    return provideAttachmentDao(module, dbProvider.get());
  }

  public static OutboxSyncInjectionModule_ProvideAttachmentDaoFactory create(
      OutboxSyncInjectionModule module, Provider<OutboxDatabase> dbProvider) {
    return new OutboxSyncInjectionModule_ProvideAttachmentDaoFactory(module, dbProvider);
  }

  /**
   * Throws NullPointerException if the module returns null for the DAO.
   */
  public static OutboxAttachmentDao provideAttachmentDao(OutboxSyncInjectionModule instance,
      OutboxDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentDao(db));
  }
}
