/*
 * Supplies a GenericOrderMetaDao by taking a TrackAndTraceDatabase from its provider and handing
 * it to the module's provideGenericOrderMetaDao method. The factory is built through create; after
 * that, each get() call repeats the lookup.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.trackandtrace.di.TrackAndTraceScope")
public final class TrackAndTraceInjectionModule_ProvideGenericOrderMetaDaoFactory implements Factory<GenericOrderMetaDao> {
  /**
   * Module instance whose provideGenericOrderMetaDao does the real construction; this class only
   * forwards to it.
   */
  private final TrackAndTraceInjectionModule module;

  private final Provider<TrackAndTraceDatabase> dbProvider;

  private TrackAndTraceInjectionModule_ProvideGenericOrderMetaDaoFactory(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GenericOrderMetaDao get() {
    // The database is resolved before the module is called, and nothing is cached here, so a
    // second get() asks both the provider and the module again.
    return provideGenericOrderMetaDao(module, dbProvider.get());
  }

  public static TrackAndTraceInjectionModule_ProvideGenericOrderMetaDaoFactory create(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    return new TrackAndTraceInjectionModule_ProvideGenericOrderMetaDaoFactory(module, dbProvider);
  }

  public static GenericOrderMetaDao provideGenericOrderMetaDao(
      TrackAndTraceInjectionModule instance, TrackAndTraceDatabase db) {
    // A null from the module throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericOrderMetaDao(db));
  }
}
