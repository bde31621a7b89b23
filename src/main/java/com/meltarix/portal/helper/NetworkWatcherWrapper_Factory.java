/*
 * Dagger factory for NetworkWatcherWrapper. It fetches a Context from its provider on each get and
 * builds a new wrapper, so each wrapper it returns keeps its own receiver state.
 */
package com.meltarix.portal.helper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkWatcherWrapper_Factory implements Factory<NetworkWatcherWrapper> {
  private final Provider<Context> contextProvider;

  private NetworkWatcherWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkWatcherWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkWatcherWrapper_Factory create(Provider<Context> contextProvider) {
    return new NetworkWatcherWrapper_Factory(contextProvider);
  }

  /**
   * This static path builds the wrapper from a Context that is already at hand.
   */
  public static NetworkWatcherWrapper newInstance(Context context) {
    return new NetworkWatcherWrapper(context);
  }
}
