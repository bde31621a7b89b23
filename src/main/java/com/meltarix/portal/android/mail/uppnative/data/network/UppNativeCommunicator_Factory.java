/*
 * Builds UppNativeCommunicator objects for Dagger from two inputs, an
 * UppNativeNetworkCommunicatorProvider and a coroutine context. create() stores a provider for
 * each, and every get() asks both providers for a value and passes them, in that order, to
 * newInstance(), which calls the constructor. The factory holds no other state, so each get()
 * returns a new communicator.
 */
package com.meltarix.portal.android.mail.uppnative.data.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class UppNativeCommunicator_Factory implements Factory<UppNativeCommunicator> {
  private final Provider<UppNativeNetworkCommunicatorProvider> uppNativeNetworkCommunicatorProvider;

  /**
   * Supplies the second constructor argument; the argument order in get() and newInstance() must
   * match the constructor's.
   */
  private final Provider<CoroutineContext> coroutineContextProvider;

  private UppNativeCommunicator_Factory(
      Provider<UppNativeNetworkCommunicatorProvider> uppNativeNetworkCommunicatorProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.uppNativeNetworkCommunicatorProvider = uppNativeNetworkCommunicatorProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public UppNativeCommunicator get() {
    return newInstance(uppNativeNetworkCommunicatorProvider.get(), coroutineContextProvider.get());
  }

  public static UppNativeCommunicator_Factory create(
      Provider<UppNativeNetworkCommunicatorProvider> uppNativeNetworkCommunicatorProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new UppNativeCommunicator_Factory(uppNativeNetworkCommunicatorProvider, coroutineContextProvider);
  }

  public static UppNativeCommunicator newInstance(
      UppNativeNetworkCommunicatorProvider uppNativeNetworkCommunicatorProvider,
      CoroutineContext coroutineContext) {
    return new UppNativeCommunicator(uppNativeNetworkCommunicatorProvider, coroutineContext);
  }
}
