/*
 * Builds the ConfixService for the dependency graph from three collaborators: a
 * RetrofitServiceFactory, the ConfixSettings and the RemoteConfigDebugDataStore. The factory
 * stores one provider for each plus the module. get() resolves all three providers and passes the
 * values to the static provide, which calls the module method of the same name. A null service is
 * rejected there with an exception.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.remoteconfig.ConfixSettings;
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigDebugDataStore;
import com.meltarix.portal.android.remoteconfig.internal.data.network.ConfixService;
import com.meltarix.portal.android.remoteconfig.internal.data.network.RetrofitServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteConfigDIModule_ProvideFactory implements Factory<ConfixService> {
  private final RemoteConfigDIModule module;

  /**
   * Each of these three providers is read on every get(), never at construction, so create() does
   * not resolve any of them.
   */
  private final Provider<RetrofitServiceFactory> retrofitServiceFactoryProvider;

  private final Provider<ConfixSettings> confixSettingsProvider;

  private final Provider<RemoteConfigDebugDataStore> remoteConfigDebugDataStoreProvider;

  private RemoteConfigDIModule_ProvideFactory(RemoteConfigDIModule module,
      Provider<RetrofitServiceFactory> retrofitServiceFactoryProvider,
      Provider<ConfixSettings> confixSettingsProvider,
      Provider<RemoteConfigDebugDataStore> remoteConfigDebugDataStoreProvider) {
    this.module = module;
    this.retrofitServiceFactoryProvider = retrofitServiceFactoryProvider;
    this.confixSettingsProvider = confixSettingsProvider;
    this.remoteConfigDebugDataStoreProvider = remoteConfigDebugDataStoreProvider;
  }

  @Override
  public ConfixService get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order Retrofit
    // factory, then settings, then debug store. Any side effects from their construction happen in
    // that order.
    return provide(module, retrofitServiceFactoryProvider.get(), confixSettingsProvider.get(), remoteConfigDebugDataStoreProvider.get());
  }

  public static RemoteConfigDIModule_ProvideFactory create(RemoteConfigDIModule module,
      Provider<RetrofitServiceFactory> retrofitServiceFactoryProvider,
      Provider<ConfixSettings> confixSettingsProvider,
      Provider<RemoteConfigDebugDataStore> remoteConfigDebugDataStoreProvider) {
    // Only stores the providers, and nothing is built until get() is called.
    return new RemoteConfigDIModule_ProvideFactory(module, retrofitServiceFactoryProvider, confixSettingsProvider, remoteConfigDebugDataStoreProvider);
  }

  public static ConfixService provide(RemoteConfigDIModule instance,
      RetrofitServiceFactory retrofitServiceFactory, ConfixSettings confixSettings,
      RemoteConfigDebugDataStore remoteConfigDebugDataStore) {
    // The argument order must match the module method's parameter list, and a null ConfixService
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provide(retrofitServiceFactory, confixSettings, remoteConfigDebugDataStore));
  }
}
