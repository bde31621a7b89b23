/*
 * Builds a SyncMobileContext for Dagger from a NetworkCommunicatorProvider. create() keeps the
 * Dagger provider of that dependency, and each get() pulls a value from it and passes it to
 * newInstance().
 */
package com.meltarix.portal.authentication;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncMobileContext_Factory implements Factory<SyncMobileContext> {
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private SyncMobileContext_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
  }

  @Override
  public SyncMobileContext get() {
    // Queries the provider on every call, so each new SyncMobileContext gets whatever instance the
    // provider returns at that moment.
    return newInstance(networkCommunicatorProvider.get());
  }

  public static SyncMobileContext_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider) {
    return new SyncMobileContext_Factory(networkCommunicatorProvider);
  }

  public static SyncMobileContext newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider) {
    return new SyncMobileContext(networkCommunicatorProvider);
  }
}
