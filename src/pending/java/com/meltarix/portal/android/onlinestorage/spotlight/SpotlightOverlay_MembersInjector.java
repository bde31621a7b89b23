/*
 * Fills the analytics field of an existing SpotlightOverlay. injectMembers asks the stored
 * provider for an Analytics value and passes it to injectAnalytics, which writes it straight into
 * the field.
 */
package com.meltarix.portal.android.onlinestorage.spotlight;

import com.meltarix.portal.apps.android.core.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpotlightOverlay_MembersInjector implements MembersInjector<SpotlightOverlay> {
  private final Provider<Analytics> analyticsProvider;

  private SpotlightOverlay_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SpotlightOverlay> create(
      Provider<Analytics> analyticsProvider) {
    return new SpotlightOverlay_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(SpotlightOverlay instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.spotlight.SpotlightOverlay.analytics")
  public static void injectAnalytics(SpotlightOverlay instance, Analytics analytics) {
    // This is a direct field write, so the field must stay visible to this package. A null
    // instance throws NullPointerException here.
    instance.analytics = analytics;
  }
}
