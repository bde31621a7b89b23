/*
 * Creates RemoteConfigurationAppLifecycleObserver objects for Dagger by pairing a
 * sync-all-configurations use case with an Android Context. create stores both providers. get
 * pulls one value from each on every call and hands them to newInstance, which calls the
 * observer's constructor, so the factory holds no built observer.
 */
package com.meltarix.portal.android.remoteconfig.internal.periodicsync;

import android.content.Context;

import com.meltarix.portal.android.remoteconfig.SyncAllConfigurationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteConfigurationAppLifecycleObserver_Factory implements Factory<RemoteConfigurationAppLifecycleObserver> {
  private final Provider<SyncAllConfigurationsUseCase> syncAllConfigurationsProvider;

  private final Provider<Context> appContextProvider;

  private RemoteConfigurationAppLifecycleObserver_Factory(
      Provider<SyncAllConfigurationsUseCase> syncAllConfigurationsProvider,
      Provider<Context> appContextProvider) {
    this.syncAllConfigurationsProvider = syncAllConfigurationsProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RemoteConfigurationAppLifecycleObserver get() {
    // Both providers are read on every get, so a new observer is returned each time even when the
    // use case and context providers hand back the same objects.
    return newInstance(syncAllConfigurationsProvider.get(), appContextProvider.get());
  }

  public static RemoteConfigurationAppLifecycleObserver_Factory create(
      Provider<SyncAllConfigurationsUseCase> syncAllConfigurationsProvider,
      Provider<Context> appContextProvider) {
    return new RemoteConfigurationAppLifecycleObserver_Factory(syncAllConfigurationsProvider, appContextProvider);
  }

  public static RemoteConfigurationAppLifecycleObserver newInstance(
      SyncAllConfigurationsUseCase syncAllConfigurations, Context appContext) {
    return new RemoteConfigurationAppLifecycleObserver(syncAllConfigurations, appContext);
  }
}
