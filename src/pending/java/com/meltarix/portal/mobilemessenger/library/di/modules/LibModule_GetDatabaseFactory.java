/*
 * A Dagger Factory for the project's own SQLiteDatabase type from gateway.data: get() pulls a
 * Context and a CryptoHelper from their providers and passes both to LibModule.getDatabase. No
 * caching happens here, so each get() calls the module again; create only forwards to the
 * constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.gateway.data.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetDatabaseFactory
    implements Factory<SQLiteDatabase> {
  private final LibModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CryptoHelper> cryptoHelperProvider;

  public LibModule_GetDatabaseFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider) {
    // Assertions must be enabled for these null checks to run.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cryptoHelperProvider != null;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public SQLiteDatabase get() {  
    // Arguments are fetched left to right, Context before CryptoHelper; a null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getDatabase(contextProvider.get(), cryptoHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteDatabase> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider) {  
    return new LibModule_GetDatabaseFactory(module, contextProvider, cryptoHelperProvider);
  }
}
