/*
 * Produces a GenericOrderDao from the module given a TrackAndTraceDatabase. It keeps a provider
 * for the database rather than the database itself, so the database is fetched only when get()
 * runs. Both get() and the static method apply Dagger's null check, throwing NullPointerException
 * when the module returns null.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackAndTraceInjectionModule_ProvideGenericOrderDaoFactory implements Factory<GenericOrderDao> {
  private final TrackAndTraceInjectionModule module;

  private final Provider<TrackAndTraceDatabase> dbProvider;

  private TrackAndTraceInjectionModule_ProvideGenericOrderDaoFactory(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GenericOrderDao get() {
    // With the component's scoped database provider, this call reuses the one database. With an
    // unscoped provider, each call would first request a fresh database.
    return provideGenericOrderDao(module, dbProvider.get());
  }

  public static TrackAndTraceInjectionModule_ProvideGenericOrderDaoFactory create(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    return new TrackAndTraceInjectionModule_ProvideGenericOrderDaoFactory(module, dbProvider);
  }

  public static GenericOrderDao provideGenericOrderDao(TrackAndTraceInjectionModule instance,
      TrackAndTraceDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideGenericOrderDao(db));
  }
}
