package com.meltarix.portal.android.mail.tracking2.internal.visit;

import android.content.Context;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for VisitTracker. It takes no scope annotation, so every get() builds a new tracker.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VisitTracker_Factory implements Factory<VisitTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private VisitTracker_Factory(
      Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public VisitTracker get() {
    // The context, time and adapter providers are each asked once per call, in that order.
    return newInstance(
        contextProvider.get(), timeProvider.get(), moduleAdapterProvider.get());
  }

  /**
   * Stores the providers without resolving them.
   */
  public static VisitTracker_Factory create(
      Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    return new VisitTracker_Factory(contextProvider, timeProvider, moduleAdapterProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static VisitTracker newInstance(
      Context context, TimeProvider timeProvider, Tracking2ModuleAdapter moduleAdapter) {
    return new VisitTracker(context, timeProvider, moduleAdapter);
  }
}
