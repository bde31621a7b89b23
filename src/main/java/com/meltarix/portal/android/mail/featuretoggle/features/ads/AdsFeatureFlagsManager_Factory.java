/*
 * Builds AdsFeatureFlagsManager instances for Dagger. create stores three providers. Each get()
 * takes a Context from its provider right away, but wraps the remote-config repository and account
 * manager providers in DoubleCheck.lazy, so neither is resolved until the manager first asks for
 * it. newInstance is the constructor path that get() uses, and it can also be called directly with
 * dependencies that are already built.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AdsFeatureFlagsManager_Factory implements Factory<AdsFeatureFlagsManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  // Private, so instances come only from create, which keeps all three providers non-optional
  // fields for the factory's lifetime.
  private AdsFeatureFlagsManager_Factory(Provider<Context> appContextProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AdsFeatureFlagsManager get() {
    // Only the Context is fetched eagerly here. DoubleCheck.lazy defers each wrapped provider's
    // call until the first Lazy.get() and then caches that result inside the wrapper, so repeated
    // reads within one manager see the same object.
    return newInstance(appContextProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), DoubleCheck.lazy(accountManagerProvider));
  }

  public static AdsFeatureFlagsManager_Factory create(Provider<Context> appContextProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AdsFeatureFlagsManager_Factory(appContextProvider, remoteConfigsRepositoryProvider, accountManagerProvider);
  }

  public static AdsFeatureFlagsManager newInstance(Context appContext,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository,
      Lazy<AccountManager> accountManager) {
    return new AdsFeatureFlagsManager(appContext, remoteConfigsRepository, accountManager);
  }
}
