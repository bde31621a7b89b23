/*
 * Builds a new PinlockStore from a provided Context on each get call, via newInstance. The private
 * constructor makes create the only way to obtain the factory.
 */
package com.meltarix.portal.android.onlinestorage.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PinlockStore_Factory implements Factory<PinlockStore> {
  private final Provider<Context> contextProvider;

  private PinlockStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PinlockStore get() {
    return newInstance(contextProvider.get());
  }

  public static PinlockStore_Factory create(Provider<Context> contextProvider) {
    return new PinlockStore_Factory(contextProvider);
  }

  /**
   * Callers that already hold a Context can construct the store directly.
   */
  public static PinlockStore newInstance(Context context) {
    return new PinlockStore(context);
  }
}
