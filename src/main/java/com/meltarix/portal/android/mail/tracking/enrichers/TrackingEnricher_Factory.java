/*
 * Creates TrackingEnricher objects for Dagger by calling the TrackingEnricher constructor with an
 * application Context, a UserAgentIdProvider and a VisitIdProvider taken from providers. There is
 * no module method and no null check: newInstance calls the constructor directly, and get only
 * resolves the three providers before delegating to it.
 */
package com.meltarix.portal.android.mail.tracking.enrichers;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider;
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackingEnricher_Factory implements Factory<TrackingEnricher> {
  private final Provider<Context> appContextProvider;

  private final Provider<UserAgentIdProvider> userAgentIdProvider;

  private final Provider<VisitIdProvider> visitIdProvider;

  private TrackingEnricher_Factory(Provider<Context> appContextProvider,
      Provider<UserAgentIdProvider> userAgentIdProvider,
      Provider<VisitIdProvider> visitIdProvider) {
    this.appContextProvider = appContextProvider;
    this.userAgentIdProvider = userAgentIdProvider;
    this.visitIdProvider = visitIdProvider;
  }

  @Override
  public TrackingEnricher get() {
    // Each get builds a new TrackingEnricher, and a single shared instance can only come from how
    // this factory is wrapped. The three inputs are resolved in constructor order.
    return newInstance(appContextProvider.get(), userAgentIdProvider.get(), visitIdProvider.get());
  }

  public static TrackingEnricher_Factory create(Provider<Context> appContextProvider,
      Provider<UserAgentIdProvider> userAgentIdProvider,
      Provider<VisitIdProvider> visitIdProvider) {
    return new TrackingEnricher_Factory(appContextProvider, userAgentIdProvider, visitIdProvider);
  }

  public static TrackingEnricher newInstance(Context appContext,
      UserAgentIdProvider userAgentIdProvider, VisitIdProvider visitIdProvider) {
    // Constructor results are never null, so unlike the module-backed factories no Preconditions
    // check is needed.
    return new TrackingEnricher(appContext, userAgentIdProvider, visitIdProvider);
  }
}
