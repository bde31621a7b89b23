/*
 * Creates EntryPointQueryParameterDataStore objects for Dagger. The Context provider given to
 * create is asked for a Context on each get, and that Context is handed to the store's
 * constructor.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint.persistence;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EntryPointQueryParameterDataStore_Factory implements Factory<EntryPointQueryParameterDataStore> {
  private final Provider<Context> contextProvider;

  private EntryPointQueryParameterDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EntryPointQueryParameterDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static EntryPointQueryParameterDataStore_Factory create(Provider<Context> contextProvider) {
    return new EntryPointQueryParameterDataStore_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context. It calls the constructor with no checks
   * and keeps no instance.
   */
  public static EntryPointQueryParameterDataStore newInstance(Context context) {
    return new EntryPointQueryParameterDataStore(context);
  }
}
