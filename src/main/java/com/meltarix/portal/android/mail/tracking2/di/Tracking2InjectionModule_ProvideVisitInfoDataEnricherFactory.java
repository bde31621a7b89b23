/*
 * Supplies a PayloadEnricher built around a VisitTracker: get() takes the tracker from its
 * provider and passes it to the module's provideVisitInfoDataEnricher. No instance is kept, so
 * every get() calls the module method again. The static provideVisitInfoDataEnricher accepts an
 * already resolved tracker, for callers that do not go through a Provider.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;
import com.meltarix.portal.android.mail.tracking2.internal.visit.VisitTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
public final class Tracking2InjectionModule_ProvideVisitInfoDataEnricherFactory implements Factory<PayloadEnricher> {
  private final Tracking2InjectionModule module;

  private final Provider<VisitTracker> visitTrackerProvider;

  private Tracking2InjectionModule_ProvideVisitInfoDataEnricherFactory(
      Tracking2InjectionModule module, Provider<VisitTracker> visitTrackerProvider) {
    this.module = module;
    this.visitTrackerProvider = visitTrackerProvider;
  }

  @Override
  public PayloadEnricher get() {
    // The VisitTracker is resolved on each call rather than stored, so this factory holds no
    // tracker of its own.
    return provideVisitInfoDataEnricher(module, visitTrackerProvider.get());
  }

  public static Tracking2InjectionModule_ProvideVisitInfoDataEnricherFactory create(
      Tracking2InjectionModule module, Provider<VisitTracker> visitTrackerProvider) {
    return new Tracking2InjectionModule_ProvideVisitInfoDataEnricherFactory(module, visitTrackerProvider);
  }

  public static PayloadEnricher provideVisitInfoDataEnricher(Tracking2InjectionModule instance,
      VisitTracker visitTracker) {
    // A null enricher from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideVisitInfoDataEnricher(visitTracker));
  }
}
