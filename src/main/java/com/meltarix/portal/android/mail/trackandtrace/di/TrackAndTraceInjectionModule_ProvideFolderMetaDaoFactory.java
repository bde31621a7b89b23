/*
 * Produces a FolderMetaDao by asking the module to derive it from a TrackAndTraceDatabase. The
 * database comes from a separate provider resolved on each get(), so the DAO belongs to whatever
 * database instance that provider returns. A null DAO from the module raises NullPointerException.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.FolderMetaDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackAndTraceInjectionModule_ProvideFolderMetaDaoFactory implements Factory<FolderMetaDao> {
  private final TrackAndTraceInjectionModule module;

  private final Provider<TrackAndTraceDatabase> dbProvider;

  private TrackAndTraceInjectionModule_ProvideFolderMetaDaoFactory(TrackAndTraceInjectionModule module,
      Provider<TrackAndTraceDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FolderMetaDao get() {
    // The database is resolved before the module is called, so if its provider throws, the module
    // method never runs.
    return provideFolderMetaDao(module, dbProvider.get());
  }

  public static TrackAndTraceInjectionModule_ProvideFolderMetaDaoFactory create(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    return new TrackAndTraceInjectionModule_ProvideFolderMetaDaoFactory(module, dbProvider);
  }

  public static FolderMetaDao provideFolderMetaDao(TrackAndTraceInjectionModule instance,
      TrackAndTraceDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideFolderMetaDao(db));
  }
}
