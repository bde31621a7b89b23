/*
 * Provides AdController objects for Dagger; create() keeps the AdFreeStateProvider provider, and
 * each get() resolves it and constructs a new controller.
 */
package com.meltarix.portal.ads;

import com.meltarix.portal.ads.contract.AdFreeStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdController_Factory implements Factory<AdController> {
  private final Provider<AdFreeStateProvider> adFreeStateProvider;

  private AdController_Factory(Provider<AdFreeStateProvider> adFreeStateProvider) {
    this.adFreeStateProvider = adFreeStateProvider;
  }

  @Override
  public AdController get() {
    // Nothing is wrapped lazily here, so the ad-free state dependency is resolved when the
    // controller is built, not on first use.
    return newInstance(adFreeStateProvider.get());
  }

  public static AdController_Factory create(Provider<AdFreeStateProvider> adFreeStateProvider) {
    return new AdController_Factory(adFreeStateProvider);
  }

  public static AdController newInstance(AdFreeStateProvider adFreeStateProvider) {
    return new AdController(adFreeStateProvider);
  }
}
