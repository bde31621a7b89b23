/*
 * Builds VisitInfoDataEnricher objects for Dagger from a VisitTracker provider; create keeps the
 * provider, and get resolves it and passes the tracker to newInstance, which calls the
 * constructor.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher;

import com.meltarix.portal.android.mail.tracking2.internal.visit.VisitTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VisitInfoDataEnricher_Factory implements Factory<VisitInfoDataEnricher> {
  private final Provider<VisitTracker> visitTrackerProvider;

  private VisitInfoDataEnricher_Factory(Provider<VisitTracker> visitTrackerProvider) {
    this.visitTrackerProvider = visitTrackerProvider;
  }

  @Override
  public VisitInfoDataEnricher get() {
    // A new enricher is made on each get; whether each one receives the same VisitTracker depends
    // on how the provider is scoped.
    return newInstance(visitTrackerProvider.get());
  }

  public static VisitInfoDataEnricher_Factory create(
      Provider<VisitTracker> visitTrackerProvider) {
    return new VisitInfoDataEnricher_Factory(visitTrackerProvider);
  }

  public static VisitInfoDataEnricher newInstance(VisitTracker visitTracker) {
    return new VisitInfoDataEnricher(visitTracker);
  }
}
