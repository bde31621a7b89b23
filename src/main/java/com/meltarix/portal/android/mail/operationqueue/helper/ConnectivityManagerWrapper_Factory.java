/*
 * Supplies ConnectivityManagerWrapper instances from a Context provider: create stores the
 * provider, and each get() reads a Context from it and hands it to newInstance, which constructs a
 * new wrapper on every call.
 */
package com.meltarix.portal.android.mail.operationqueue.helper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectivityManagerWrapper_Factory
    implements Factory<ConnectivityManagerWrapper> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so a factory can only be obtained through create.
   */
  private ConnectivityManagerWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManagerWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityManagerWrapper_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityManagerWrapper_Factory(contextProvider);
  }

  public static ConnectivityManagerWrapper newInstance(Context context) {
    return new ConnectivityManagerWrapper(context);
  }
}
