/*
 * Lets Dagger build InterstitialFactory from a context, an InterstitialController, a provider of
 * DoubleClickInterstitialManager, the ad dependency provider and the feature-flag manager. get
 * resolves four of its five providers at once but passes the manager provider through unresolved.
 * Creating an InterstitialFactory therefore builds no DoubleClickInterstitialManager; the factory
 * can request one later through that provider.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial;

import android.content.Context;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.featuretoggle.features.interstitial.InterstitialFeatureFlagsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterstitialFactory_Factory implements Factory<InterstitialFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<InterstitialController> interstitialControllerProvider;

  // The field is typed as Dagger's internal Provider, while newInstance receives a
  // javax.inject.Provider; the call in get compiles because the Dagger type extends that
  // interface.
  private final Provider<DoubleClickInterstitialManager> interstitialManagerProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<InterstitialFeatureFlagsManager> interstitialFeatureFlagsManagerProvider;

  private InterstitialFactory_Factory(Provider<Context> contextProvider,
      Provider<InterstitialController> interstitialControllerProvider,
      Provider<DoubleClickInterstitialManager> interstitialManagerProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<InterstitialFeatureFlagsManager> interstitialFeatureFlagsManagerProvider) {
    this.contextProvider = contextProvider;
    this.interstitialControllerProvider = interstitialControllerProvider;
    this.interstitialManagerProvider = interstitialManagerProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.interstitialFeatureFlagsManagerProvider = interstitialFeatureFlagsManagerProvider;
  }

  @Override
  public InterstitialFactory get() {
    // Only interstitialManagerProvider is not called with get(). Deferring it keeps the manager's
    // construction, with all of its own dependencies, out of this factory's get.
    return newInstance(contextProvider.get(), interstitialControllerProvider.get(), interstitialManagerProvider, adDependencyProvider.get(), interstitialFeatureFlagsManagerProvider.get());
  }

  public static InterstitialFactory_Factory create(Provider<Context> contextProvider,
      Provider<InterstitialController> interstitialControllerProvider,
      Provider<DoubleClickInterstitialManager> interstitialManagerProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<InterstitialFeatureFlagsManager> interstitialFeatureFlagsManagerProvider) {
    return new InterstitialFactory_Factory(contextProvider, interstitialControllerProvider, interstitialManagerProvider, adDependencyProvider, interstitialFeatureFlagsManagerProvider);
  }

  // Direct constructor call for code that already holds the values; even here, the manager arrives
  // as a provider.
  public static InterstitialFactory newInstance(Context context,
      InterstitialController interstitialController,
      javax.inject.Provider<DoubleClickInterstitialManager> interstitialManagerProvider,
      AdDependencyProvider adDependencyProvider,
      InterstitialFeatureFlagsManager interstitialFeatureFlagsManager) {
    return new InterstitialFactory(context, interstitialController, interstitialManagerProvider, adDependencyProvider, interstitialFeatureFlagsManager);
  }
}
