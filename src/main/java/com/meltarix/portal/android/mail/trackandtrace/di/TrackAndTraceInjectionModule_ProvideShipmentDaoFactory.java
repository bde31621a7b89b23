/*
 * Supplies a ShipmentDao. Each get() call fetches a TrackAndTraceDatabase from dbProvider and
 * passes it to the module's provideShipmentDao. The static create method is the only way to build
 * the factory, because the constructor is private.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.trackandtrace.di.TrackAndTraceScope")
public final class TrackAndTraceInjectionModule_ProvideShipmentDaoFactory implements Factory<ShipmentDao> {
  private final TrackAndTraceInjectionModule module;

  private final Provider<TrackAndTraceDatabase> dbProvider;

  private TrackAndTraceInjectionModule_ProvideShipmentDaoFactory(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ShipmentDao get() {
    // The order is fixed: the database is fetched first, then the module builds the DAO from it.
    // No result is stored here.
    return provideShipmentDao(module, dbProvider.get());
  }

  public static TrackAndTraceInjectionModule_ProvideShipmentDaoFactory create(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    return new TrackAndTraceInjectionModule_ProvideShipmentDaoFactory(module, dbProvider);
  }

  /**
   * Usable without a factory instance when the database is already at hand.
   */
  public static ShipmentDao provideShipmentDao(TrackAndTraceInjectionModule instance,
      TrackAndTraceDatabase db) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideShipmentDao(db));
  }
}
