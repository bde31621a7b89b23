/*
 * Builds EntryPointManagerImpl instances for Dagger from eight dependency providers. create stores
 * the providers once. Each get call then asks every provider for a value and hands the eight
 * values, in constructor order, to newInstance, which calls the EntryPointManagerImpl constructor
 * directly. Because get pulls values on each call, whether instances or dependencies are shared
 * depends on how the passed-in providers are scoped, not on this class.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint;

import com.meltarix.portal.android.inapppurchase.entrypoint.api.EntryPointApi;
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointDataStore;
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameterDataStore;
import com.meltarix.portal.android.inapppurchase.helper.FacadeLanguageHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

public final class EntryPointManagerImpl_Factory implements Factory<EntryPointManagerImpl> {
  /**
   * Providers are held instead of values so that resolution waits until get. Every field is final
   * and is set only by the constructor.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<EntryPointManager.Config> configProvider;

  private final Provider<EntryPointDataStore> dataStoreProvider;

  private final Provider<EntryPointApi> entryPointApiProvider;

  private final Provider<FacadeLanguageHelper> facadeLanguageHelperProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<EntryPointQueryParameterDataStore> queryParameterStoreProvider;

  private EntryPointManagerImpl_Factory(Provider<Clock> clockProvider,
      Provider<EntryPointManager.Config> configProvider,
      Provider<EntryPointDataStore> dataStoreProvider,
      Provider<EntryPointApi> entryPointApiProvider,
      Provider<FacadeLanguageHelper> facadeLanguageHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider, Provider<CoroutineScope> ioScopeProvider,
      Provider<EntryPointQueryParameterDataStore> queryParameterStoreProvider) {
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.entryPointApiProvider = entryPointApiProvider;
    this.facadeLanguageHelperProvider = facadeLanguageHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.queryParameterStoreProvider = queryParameterStoreProvider;
  }

  @Override
  public EntryPointManagerImpl get() {
    // Each get calls get on all eight providers in argument order, so a provider that throws stops
    // construction before the manager's constructor runs.
    return newInstance(clockProvider.get(), configProvider.get(), dataStoreProvider.get(), entryPointApiProvider.get(), facadeLanguageHelperProvider.get(), ioDispatcherProvider.get(), ioScopeProvider.get(), queryParameterStoreProvider.get());
  }

  /**
   * The constructor is private, so this is the way to build the factory. It does no null checks on
   * the providers it receives.
   */
  public static EntryPointManagerImpl_Factory create(Provider<Clock> clockProvider,
      Provider<EntryPointManager.Config> configProvider,
      Provider<EntryPointDataStore> dataStoreProvider,
      Provider<EntryPointApi> entryPointApiProvider,
      Provider<FacadeLanguageHelper> facadeLanguageHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider, Provider<CoroutineScope> ioScopeProvider,
      Provider<EntryPointQueryParameterDataStore> queryParameterStoreProvider) {
    return new EntryPointManagerImpl_Factory(clockProvider, configProvider, dataStoreProvider, entryPointApiProvider, facadeLanguageHelperProvider, ioDispatcherProvider, ioScopeProvider, queryParameterStoreProvider);
  }

  /**
   * Static entry point for callers that already hold the dependency values. It performs no checks
   * of its own and passes the arguments straight through.
   */
  public static EntryPointManagerImpl newInstance(Clock clock, EntryPointManager.Config config,
      EntryPointDataStore dataStore, EntryPointApi entryPointApi,
      FacadeLanguageHelper facadeLanguageHelper, CoroutineContext ioDispatcher,
      CoroutineScope ioScope, EntryPointQueryParameterDataStore queryParameterStore) {
    return new EntryPointManagerImpl(clock, config, dataStore, entryPointApi, facadeLanguageHelper, ioDispatcher, ioScope, queryParameterStore);
  }
}
