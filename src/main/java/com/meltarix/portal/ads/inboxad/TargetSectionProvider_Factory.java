/*
 * Builds TargetSectionProvider instances for dagger from one AdDependencyProvider provider. create
 * stores it, and each get resolves it and passes the result through newInstance to the
 * constructor.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TargetSectionProvider_Factory implements Factory<TargetSectionProvider> {
  private final Provider<AdDependencyProvider> adDependencyProvider;

  private TargetSectionProvider_Factory(
      Provider<AdDependencyProvider> adDependencyProvider) {
    this.adDependencyProvider = adDependencyProvider;
  }

  @Override
  public TargetSectionProvider get() {
    // The dependency is resolved per call, so whether section providers share one
    // AdDependencyProvider depends on that binding's scope.
    return newInstance(adDependencyProvider.get());
  }

  public static TargetSectionProvider_Factory create(
      Provider<AdDependencyProvider> adDependencyProvider) {
    return new TargetSectionProvider_Factory(adDependencyProvider);
  }

  public static TargetSectionProvider newInstance(AdDependencyProvider adDependencyProvider) {
    return new TargetSectionProvider(adDependencyProvider);
  }
}
