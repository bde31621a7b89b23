/*
 * Creates DebugOverrideApiImpl for Dagger from four providers: a registry mapping each
 * RemoteConfig subclass to a ConfigSetParser, the DebugOverrideStore, the LocalDataSource and a
 * Boolean debug flag. create resolves none of them. get reads all four in constructor order and
 * passes the values to newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.android.remoteconfig.debug;

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.internal.data.debug.DebugOverrideStore;
import com.meltarix.portal.android.remoteconfig.internal.data.local.LocalDataSource;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class DebugOverrideApiImpl_Factory
    implements Factory<DebugOverrideApiImpl> {
  /**
   * Parser registry keyed by RemoteConfig subclass. The whole map is fetched from the provider on
   * each get and passed on unchanged.
   */
  private final Provider<Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>>
      configParsersRegistryProvider;

  private final Provider<DebugOverrideStore> overrideStoreProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * Boxed flag that get passes to newInstance, whose parameter is a primitive boolean.
   * Auto-unboxing means a null from this provider raises a NullPointerException before the object
   * is constructed.
   */
  private final Provider<Boolean> isDebugProvider;

  private DebugOverrideApiImpl_Factory(
      Provider<Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>>
          configParsersRegistryProvider,
      Provider<DebugOverrideStore> overrideStoreProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<Boolean> isDebugProvider) {
    this.configParsersRegistryProvider = configParsersRegistryProvider;
    this.overrideStoreProvider = overrideStoreProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public DebugOverrideApiImpl get() {
    // Arguments are evaluated left to right in constructor order: registry, override store, local
    // data source, then the debug flag. If an earlier provider throws, the later ones are never
    // called.
    return newInstance(
        configParsersRegistryProvider.get(),
        overrideStoreProvider.get(),
        localDataSourceProvider.get(),
        isDebugProvider.get());
  }

  public static DebugOverrideApiImpl_Factory create(
      Provider<Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>>
          configParsersRegistryProvider,
      Provider<DebugOverrideStore> overrideStoreProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<Boolean> isDebugProvider) {
    return new DebugOverrideApiImpl_Factory(
        configParsersRegistryProvider,
        overrideStoreProvider,
        localDataSourceProvider,
        isDebugProvider);
  }

  public static DebugOverrideApiImpl newInstance(
      Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>
          configParsersRegistry,
      DebugOverrideStore overrideStore,
      LocalDataSource localDataSource,
      boolean isDebug) {
    return new DebugOverrideApiImpl(
        configParsersRegistry, overrideStore, localDataSource, isDebug);
  }
}
