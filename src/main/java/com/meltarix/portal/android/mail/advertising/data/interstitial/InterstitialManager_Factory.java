/*
 * Lets Dagger build InterstitialManager from an InterstitialFactory and an InterstitialController.
 * create keeps both providers, get resolves them in that order and passes them to newInstance,
 * which calls the constructor.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterstitialManager_Factory implements Factory<InterstitialManager> {
  private final Provider<InterstitialFactory> interstitialFactoryProvider;

  private final Provider<InterstitialController> interstitialControllerProvider;

  private InterstitialManager_Factory(Provider<InterstitialFactory> interstitialFactoryProvider,
      Provider<InterstitialController> interstitialControllerProvider) {
    this.interstitialFactoryProvider = interstitialFactoryProvider;
    this.interstitialControllerProvider = interstitialControllerProvider;
  }

  @Override
  public InterstitialManager get() {
    // Each call builds a new manager. The factory provider is asked first, so a failure there
    // stops before a controller is requested.
    return newInstance(interstitialFactoryProvider.get(), interstitialControllerProvider.get());
  }

  public static InterstitialManager_Factory create(
      Provider<InterstitialFactory> interstitialFactoryProvider,
      Provider<InterstitialController> interstitialControllerProvider) {
    return new InterstitialManager_Factory(interstitialFactoryProvider, interstitialControllerProvider);
  }

  public static InterstitialManager newInstance(InterstitialFactory interstitialFactory,
      InterstitialController interstitialController) {
    return new InterstitialManager(interstitialFactory, interstitialController);
  }
}
