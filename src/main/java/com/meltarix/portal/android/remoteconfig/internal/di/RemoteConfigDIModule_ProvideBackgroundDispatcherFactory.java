/*
 * Supplies the CoroutineDispatcher that RemoteConfigDIModule designates for background work. get()
 * has no inputs beyond the stored module and does no caching, so every lookup calls the module
 * method again.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteConfigDIModule_ProvideBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final RemoteConfigDIModule module;

  private RemoteConfigDIModule_ProvideBackgroundDispatcherFactory(RemoteConfigDIModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideBackgroundDispatcher(module);
  }

  public static RemoteConfigDIModule_ProvideBackgroundDispatcherFactory create(
      RemoteConfigDIModule module) {
    return new RemoteConfigDIModule_ProvideBackgroundDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideBackgroundDispatcher(RemoteConfigDIModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null dispatcher reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundDispatcher());
  }
}
