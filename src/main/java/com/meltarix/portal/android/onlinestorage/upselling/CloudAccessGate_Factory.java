/*
 * Builds CloudAccessGate instances from two providers, and each get() creates a new gate. The IO
 * coroutine context is fetched immediately. The remote configs repository is wrapped in a
 * DoubleCheck lazy, so it is first obtained when the gate calls get on it and is then reused by
 * that gate.
 */
package com.meltarix.portal.android.onlinestorage.upselling;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CloudAccessGate_Factory implements Factory<CloudAccessGate> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private CloudAccessGate_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CloudAccessGate get() {
    return newInstance(DoubleCheck.lazy(remoteConfigsRepositoryProvider), ioDispatcherProvider.get());
  }

  public static CloudAccessGate_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new CloudAccessGate_Factory(remoteConfigsRepositoryProvider, ioDispatcherProvider);
  }

  // Static entry point that builds a gate from an already prepared Lazy and context, bypassing the
  // stored providers.
  public static CloudAccessGate newInstance(
      Lazy<RemoteConfigsRepository> remoteConfigsRepository, CoroutineContext ioDispatcher) {
    return new CloudAccessGate(remoteConfigsRepository, ioDispatcher);
  }
}
