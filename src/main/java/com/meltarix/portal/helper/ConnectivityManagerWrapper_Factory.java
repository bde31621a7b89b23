/*
 * Dagger factory that builds a ConnectivityManagerWrapper from an injected Context. get resolves
 * the Context Provider and passes the result to newInstance, which calls the constructor.
 */
package com.meltarix.portal.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityManagerWrapper_Factory
    implements Factory<ConnectivityManagerWrapper> {
  private final Provider<Context> contextProvider;

  public ConnectivityManagerWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManagerWrapper get() {
    // The Context is fetched anew on each call, and each call returns a new wrapper.
    return newInstance(contextProvider.get());
  }

  public static ConnectivityManagerWrapper_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityManagerWrapper_Factory(contextProvider);
  }

  public static ConnectivityManagerWrapper newInstance(Context context) {
    return new ConnectivityManagerWrapper(context);
  }
}
