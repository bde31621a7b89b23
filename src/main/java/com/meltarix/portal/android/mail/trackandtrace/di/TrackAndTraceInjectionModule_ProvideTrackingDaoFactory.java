/*
 * Supplies a TrackingDao by resolving a TrackAndTraceDatabase from dbProvider and giving it to the
 * module's provideTrackingDao. The factory is built through create, and each get() call repeats
 * both steps.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.TrackingDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.trackandtrace.di.TrackAndTraceScope")
public final class TrackAndTraceInjectionModule_ProvideTrackingDaoFactory implements Factory<TrackingDao> {
  private final TrackAndTraceInjectionModule module;

  /**
   * Resolved lazily inside get(), so the database is not touched until a TrackingDao is requested.
   */
  private final Provider<TrackAndTraceDatabase> dbProvider;

  private TrackAndTraceInjectionModule_ProvideTrackingDaoFactory(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TrackingDao get() {
    // The database comes first and the module builds the DAO from it; no DAO is kept for later
    // calls.
    return provideTrackingDao(module, dbProvider.get());
  }

  public static TrackAndTraceInjectionModule_ProvideTrackingDaoFactory create(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    return new TrackAndTraceInjectionModule_ProvideTrackingDaoFactory(module, dbProvider);
  }

  /**
   * Static entry point for callers that already hold a database and want to skip the provider.
   */
  public static TrackingDao provideTrackingDao(TrackAndTraceInjectionModule instance,
      TrackAndTraceDatabase db) {
    // A null from the module throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingDao(db));
  }
}
