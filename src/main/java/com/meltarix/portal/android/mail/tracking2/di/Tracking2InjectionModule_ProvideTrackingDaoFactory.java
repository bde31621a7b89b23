/*
 * Supplies a TrackingDao by taking a TrackingDatabase from its provider and passing it to the
 * module's provideTrackingDao, so the DAO depends on whatever database the graph binds. Nothing is
 * cached in this factory: every get() resolves the database provider and calls the module method
 * again.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.mail.tracking2.internal.storage.TrackingDao;
import com.meltarix.portal.android.mail.tracking2.internal.storage.TrackingDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
public final class Tracking2InjectionModule_ProvideTrackingDaoFactory implements Factory<TrackingDao> {
  private final Tracking2InjectionModule module;

  private final Provider<TrackingDatabase> dbProvider;

  private Tracking2InjectionModule_ProvideTrackingDaoFactory(Tracking2InjectionModule module,
      Provider<TrackingDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TrackingDao get() {
    // The database is fetched on each call; whether it is the same instance each time depends on
    // how the database provider is bound.
    return provideTrackingDao(module, dbProvider.get());
  }

  public static Tracking2InjectionModule_ProvideTrackingDaoFactory create(
      Tracking2InjectionModule module, Provider<TrackingDatabase> dbProvider) {
    return new Tracking2InjectionModule_ProvideTrackingDaoFactory(module, dbProvider);
  }

  public static TrackingDao provideTrackingDao(Tracking2InjectionModule instance,
      TrackingDatabase db) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingDao(db));
  }
}
