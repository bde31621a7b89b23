/*
 * Creates EntryPointDataStore objects for Dagger from an Android Context provider. get resolves
 * the Context anew on each call and passes it to newInstance.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint.persistence;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EntryPointDataStore_Factory implements Factory<EntryPointDataStore> {
  private final Provider<Context> contextProvider;

  private EntryPointDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EntryPointDataStore get() {
    // Nothing is cached here, so every get yields a new EntryPointDataStore.
    return newInstance(contextProvider.get());
  }

  public static EntryPointDataStore_Factory create(Provider<Context> contextProvider) {
    return new EntryPointDataStore_Factory(contextProvider);
  }

  public static EntryPointDataStore newInstance(Context context) {
    return new EntryPointDataStore(context);
  }
}
