/*
 * Builds DebugRemoteConfigsRepository from five providers: a RemoteConfigsRepositoryImpl used as
 * its delegate, the DebugOverrideStore, the parser registry keyed by RemoteConfig subclass, the
 * AccountManager and a debug flag. create only captures the providers. Each get resolves all five
 * and constructs a new repository. The delegate arrives through its own provider, so this factory
 * does not build the concrete repository itself.
 */
package com.meltarix.portal.android.remoteconfig.internal;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.internal.data.debug.DebugOverrideStore;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class DebugRemoteConfigsRepository_Factory
    implements Factory<DebugRemoteConfigsRepository> {
  /**
   * Source of the RemoteConfigsRepositoryImpl passed in as the delegate. The delegate's own
   * dependencies are resolved by whatever stands behind this provider.
   */
  private final Provider<RemoteConfigsRepositoryImpl> delegateProvider;

  private final Provider<DebugOverrideStore> overrideStoreProvider;

  private final Provider<Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends
      RemoteConfig>>> configParsersRegistryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Boxed debug flag that is unboxed when newInstance is called. A null here throws a
   * NullPointerException before the repository exists.
   */
  private final Provider<Boolean> isDebugProvider;

  private DebugRemoteConfigsRepository_Factory(
      Provider<RemoteConfigsRepositoryImpl> delegateProvider,
      Provider<DebugOverrideStore> overrideStoreProvider,
      Provider<Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>>
          configParsersRegistryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Boolean> isDebugProvider) {
    this.delegateProvider = delegateProvider;
    this.overrideStoreProvider = overrideStoreProvider;
    this.configParsersRegistryProvider = configParsersRegistryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public DebugRemoteConfigsRepository get() {
    // Providers are read in parameter order, so the delegate is obtained first and the debug flag
    // last. An exception from any provider stops construction and skips the providers after it.
    return newInstance(
        delegateProvider.get(),
        overrideStoreProvider.get(),
        configParsersRegistryProvider.get(),
        accountManagerProvider.get(),
        isDebugProvider.get());
  }

  public static DebugRemoteConfigsRepository_Factory create(
      Provider<RemoteConfigsRepositoryImpl> delegateProvider,
      Provider<DebugOverrideStore> overrideStoreProvider,
      Provider<Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>>
          configParsersRegistryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Boolean> isDebugProvider) {
    return new DebugRemoteConfigsRepository_Factory(
        delegateProvider,
        overrideStoreProvider,
        configParsersRegistryProvider,
        accountManagerProvider,
        isDebugProvider);
  }

  public static DebugRemoteConfigsRepository newInstance(
      RemoteConfigsRepositoryImpl delegate,
      DebugOverrideStore overrideStore,
      Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>
          configParsersRegistry,
      AccountManager accountManager,
      boolean isDebug) {
    return new DebugRemoteConfigsRepository(
        delegate, overrideStore, configParsersRegistry, accountManager, isDebug);
  }
}
