/*
 * Builds PremiumTrackerAdapterImpl objects for the dependency graph. create wraps one Analytics
 * provider. Each get call then asks that provider for an Analytics and passes it to newInstance,
 * which calls the constructor, so no instance is cached here.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase.analytics;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PremiumTrackerAdapterImpl_Factory implements Factory<PremiumTrackerAdapterImpl> {
  private final Provider<Analytics> analyticsProvider;

  private PremiumTrackerAdapterImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PremiumTrackerAdapterImpl get() {
    return newInstance(analyticsProvider.get());
  }

  public static PremiumTrackerAdapterImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new PremiumTrackerAdapterImpl_Factory(analyticsProvider);
  }

  public static PremiumTrackerAdapterImpl newInstance(Analytics analytics) {
    return new PremiumTrackerAdapterImpl(analytics);
  }
}
