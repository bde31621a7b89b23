/*
 * Builds UppNativeRepositoryImpl objects for Dagger from four dependencies: an
 * UppNativeCommunicator, a BuildInfoProvider, a HeaderProvider and a CoroutineContext. create()
 * stores one provider per dependency. Each get() pulls a value from all four and hands them to
 * newInstance(), which calls the constructor with them in that same order.
 */
package com.meltarix.portal.android.mail.uppnative.data.repositories;

import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider;
import com.meltarix.portal.android.mail.uppnative.data.network.UppNativeCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class UppNativeRepositoryImpl_Factory implements Factory<UppNativeRepositoryImpl> {
  private final Provider<UppNativeCommunicator> uppNativeCommunicatorProvider;

  private final Provider<BuildInfoProvider> buildInfoProvider;

  private final Provider<HeaderProvider> headerProvider;

  /**
   * The repository gets its own CoroutineContext here, separate from the one passed to
   * UppNativeCommunicator through its factory; whether both are the same object depends on the
   * binding behind each provider.
   */
  private final Provider<CoroutineContext> coroutineContextProvider;

  private UppNativeRepositoryImpl_Factory(
      Provider<UppNativeCommunicator> uppNativeCommunicatorProvider,
      Provider<BuildInfoProvider> buildInfoProvider, Provider<HeaderProvider> headerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.uppNativeCommunicatorProvider = uppNativeCommunicatorProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.headerProvider = headerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public UppNativeRepositoryImpl get() {
    // Each call fetches fresh values from all four providers and returns a new repository.
    return newInstance(uppNativeCommunicatorProvider.get(), buildInfoProvider.get(), headerProvider.get(), coroutineContextProvider.get());
  }

  public static UppNativeRepositoryImpl_Factory create(
      Provider<UppNativeCommunicator> uppNativeCommunicatorProvider,
      Provider<BuildInfoProvider> buildInfoProvider, Provider<HeaderProvider> headerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new UppNativeRepositoryImpl_Factory(uppNativeCommunicatorProvider, buildInfoProvider, headerProvider, coroutineContextProvider);
  }

  public static UppNativeRepositoryImpl newInstance(
      UppNativeCommunicator uppNativeCommunicator, BuildInfoProvider buildInfoProvider,
      HeaderProvider headerProvider, CoroutineContext coroutineContext) {
    return new UppNativeRepositoryImpl(uppNativeCommunicator, buildInfoProvider, headerProvider, coroutineContext);
  }
}
