/*
 * Dagger Factory that builds the SQLiteDatabase from an Android Context and a MasterKeyManager
 * through the static DataManagersModule.provideDatabase. Both providers are resolved on each get()
 * and the factory holds no database instance, so anything that should share a single database
 * depends on how this factory is wrapped.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.crypto.MasterKeyManager;
import com.meltarix.portal.mobilemessenger.gateway.data.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagersModule_ProvideDatabaseFactory implements Factory<SQLiteDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<MasterKeyManager> masterKeyManagerProvider;

  public DataManagersModule_ProvideDatabaseFactory(Provider<Context> contextProvider, Provider<MasterKeyManager> masterKeyManagerProvider) {
    this.contextProvider = contextProvider;
    this.masterKeyManagerProvider = masterKeyManagerProvider;
  }

  @Override
  public SQLiteDatabase get() {
    // The Context is resolved before the MasterKeyManager because Java evaluates arguments left to
    // right; a null result then fails the check below.
    SQLiteDatabase instance = proxyProvideDatabase(contextProvider.get(), masterKeyManagerProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteDatabase> create(Provider<Context> contextProvider, Provider<MasterKeyManager> masterKeyManagerProvider) {
    return new DataManagersModule_ProvideDatabaseFactory(contextProvider, masterKeyManagerProvider);
  }

  /**
   * Static bridge that passes the resolved Context and key manager unchanged to the module method.
   */
  public static SQLiteDatabase proxyProvideDatabase(Context context, MasterKeyManager masterKeyManager) {
    return DataManagersModule.provideDatabase(context, masterKeyManager);
  }
}
