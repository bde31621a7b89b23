/*
 * Dagger Factory that turns an SQLiteDatabase into a DaoSession through the static
 * DataManagersModule.provideDaoSession. It stores only the database provider, resolves it on each
 * get() and keeps no DaoSession of its own.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final Provider<SQLiteDatabase> databaseProvider;

  public DataManagersModule_ProvideDaoSessionFactory(Provider<SQLiteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DaoSession get() {
    // A null DaoSession from the module method is rejected here with a NullPointerException.
    DaoSession instance = proxyProvideDaoSession(databaseProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(Provider<SQLiteDatabase> databaseProvider) {
    return new DataManagersModule_ProvideDaoSessionFactory(databaseProvider);
  }

  /**
   * Static entry point that skips the provider and hands the given database straight to the module
   * method.
   */
  public static DaoSession proxyProvideDaoSession(SQLiteDatabase database) {
    return DataManagersModule.provideDaoSession(database);
  }
}
