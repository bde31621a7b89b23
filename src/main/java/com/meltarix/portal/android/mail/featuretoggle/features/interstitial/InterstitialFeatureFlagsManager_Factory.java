/*
 * Creates InterstitialFeatureFlagsManager instances from two providers. get() resolves the Context
 * immediately but passes the RemoteConfigsRepository as a Lazy, so the repository is fetched only
 * when the manager first asks for it. create() stores the providers, and newInstance() builds
 * directly from already-resolved values.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.interstitial;

import android.content.Context;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterstitialFeatureFlagsManager_Factory implements Factory<InterstitialFeatureFlagsManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private InterstitialFeatureFlagsManager_Factory(Provider<Context> appContextProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public InterstitialFeatureFlagsManager get() {
    // DoubleCheck.lazy fetches the repository at most once per manager and makes that first access
    // thread-safe. Each get() still creates a new manager with its own new Lazy.
    return newInstance(appContextProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  public static InterstitialFeatureFlagsManager_Factory create(
      Provider<Context> appContextProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new InterstitialFeatureFlagsManager_Factory(appContextProvider, remoteConfigsRepositoryProvider);
  }

  public static InterstitialFeatureFlagsManager newInstance(Context appContext,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    return new InterstitialFeatureFlagsManager(appContext, remoteConfigsRepository);
  }
}
