/*
 * Builds a SystemUpdateStore from an Android Context for Dagger. create only stores the context
 * provider, and each get() fetches a Context and constructs a new store.
 */
package com.meltarix.portal.android.onlinestorage.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SystemUpdateStore_Factory implements Factory<SystemUpdateStore> {
  private final Provider<Context> contextProvider;

  private SystemUpdateStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemUpdateStore get() {
    // The context is read on every get(), not once at create time.
    return newInstance(contextProvider.get());
  }

  public static SystemUpdateStore_Factory create(Provider<Context> contextProvider) {
    return new SystemUpdateStore_Factory(contextProvider);
  }

  public static SystemUpdateStore newInstance(Context context) {
    return new SystemUpdateStore(context);
  }
}
