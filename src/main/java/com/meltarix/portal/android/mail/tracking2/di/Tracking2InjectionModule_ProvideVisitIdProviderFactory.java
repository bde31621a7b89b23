/*
 * Supplies the VisitIdProvider binding of the tracking2 injection module: get() takes a
 * VisitTracker from its provider, passes it to the module's provideVisitIdProvider and returns
 * that method's result.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.mail.tracking2.VisitIdProvider;
import com.meltarix.portal.android.mail.tracking2.internal.visit.VisitTracker;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scoped to Tracking2Scope as metadata only; this class stores nothing between get() calls.
 */
@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2InjectionModule_ProvideVisitIdProviderFactory implements Factory<VisitIdProvider> {
  private final Tracking2InjectionModule module;

  private final Provider<VisitTracker> visitTrackerProvider;

  private Tracking2InjectionModule_ProvideVisitIdProviderFactory(Tracking2InjectionModule module, Provider<VisitTracker> visitTrackerProvider) {
    this.module = module;
    this.visitTrackerProvider = visitTrackerProvider;
  }

  @Override
  public VisitIdProvider get() {
    // A VisitTracker is requested from its provider on each call and handed straight to the module
    // method.
    return provideVisitIdProvider(module, visitTrackerProvider.get());
  }

  public static Tracking2InjectionModule_ProvideVisitIdProviderFactory create(Tracking2InjectionModule module, Provider<VisitTracker> visitTrackerProvider) {
    return new Tracking2InjectionModule_ProvideVisitIdProviderFactory(module, visitTrackerProvider);
  }

  public static VisitIdProvider provideVisitIdProvider(Tracking2InjectionModule instance, VisitTracker visitTracker) {
    // A null return from the module method is rejected with an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideVisitIdProvider(visitTracker));
  }
}
