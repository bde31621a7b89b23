/*
 * Lets Dagger build InterstitialController from a context, the ad dependency provider and the
 * interstitial feature-flag manager. create keeps the three providers, get resolves them in that
 * order on every call and passes the values to newInstance, which calls the constructor.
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
public final class InterstitialController_Factory implements Factory<InterstitialController> {
  private final Provider<Context> appContextProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<InterstitialFeatureFlagsManager> interstitialFeatureFlagsManagerProvider;

  private InterstitialController_Factory(Provider<Context> appContextProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<InterstitialFeatureFlagsManager> interstitialFeatureFlagsManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.interstitialFeatureFlagsManagerProvider = interstitialFeatureFlagsManagerProvider;
  }

  @Override
  public InterstitialController get() {
    // A new controller is built on every call; whether one instance is shared depends on how the
    // component wraps this factory.
    return newInstance(appContextProvider.get(), adDependencyProvider.get(), interstitialFeatureFlagsManagerProvider.get());
  }

  public static InterstitialController_Factory create(Provider<Context> appContextProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<InterstitialFeatureFlagsManager> interstitialFeatureFlagsManagerProvider) {
    return new InterstitialController_Factory(appContextProvider, adDependencyProvider, interstitialFeatureFlagsManagerProvider);
  }

  // Usable without Dagger: the caller supplies the three values directly, in constructor order.
  public static InterstitialController newInstance(Context appContext,
      AdDependencyProvider adDependencyProvider,
      InterstitialFeatureFlagsManager interstitialFeatureFlagsManager) {
    return new InterstitialController(appContext, adDependencyProvider, interstitialFeatureFlagsManager);
  }
}
