/*
 * Creates InAppPurchaseTrackingHelper instances from providers of Preferences and PayMailManager.
 * create only stores the two providers. get resolves both at call time and hands them to
 * newInstance, which runs the constructor with the preferences first and the manager second.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppPurchaseTrackingHelper_Factory implements Factory<InAppPurchaseTrackingHelper> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  /**
   * Private constructor, so the static create method is the only way to obtain a factory.
   */
  private InAppPurchaseTrackingHelper_Factory(Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.payMailManagerProvider = payMailManagerProvider;
  }

  @Override
  public InAppPurchaseTrackingHelper get() {
    return newInstance(preferencesProvider.get(), payMailManagerProvider.get());
  }

  public static InAppPurchaseTrackingHelper_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider) {
    return new InAppPurchaseTrackingHelper_Factory(preferencesProvider, payMailManagerProvider);
  }

  /**
   * Usable without any providers when both dependencies are already at hand.
   */
  public static InAppPurchaseTrackingHelper newInstance(Preferences preferences,
      PayMailManager payMailManager) {
    return new InAppPurchaseTrackingHelper(preferences, payMailManager);
  }
}
