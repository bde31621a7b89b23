/*
 * A Dagger Factory that builds a DynamicDataProvider from a Context provider and a
 * DatabaseConnection provider. Every get() asks both providers again and constructs a new
 * instance; create is a static shortcut for the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicDataProvider_Factory
    implements Factory<DynamicDataProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  public DynamicDataProvider_Factory(
      Provider<Context> contextProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is stored and fails
    // with a NullPointerException at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert databaseConnectionProvider != null;
    this.databaseConnectionProvider = databaseConnectionProvider;
  }

  @Override
  public DynamicDataProvider get() {
    return new DynamicDataProvider(contextProvider.get(), databaseConnectionProvider.get());
  }

  public static Factory<DynamicDataProvider> create(
      Provider<Context> contextProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider) {
    return new DynamicDataProvider_Factory(contextProvider, databaseConnectionProvider);
  }
}
