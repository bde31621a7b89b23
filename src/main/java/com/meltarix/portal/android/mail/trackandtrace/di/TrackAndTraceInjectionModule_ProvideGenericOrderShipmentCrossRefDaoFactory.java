/*
 * Supplies a GenericOrderShipmentCrossRefDao by pulling a TrackAndTraceDatabase from dbProvider
 * and passing it to the module's matching provide method. The module and provider are fixed at
 * construction through create, and each get() call resolves the database and then asks the module
 * for the DAO.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderShipmentCrossRefDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.trackandtrace.di.TrackAndTraceScope")
public final class TrackAndTraceInjectionModule_ProvideGenericOrderShipmentCrossRefDaoFactory implements Factory<GenericOrderShipmentCrossRefDao> {
  private final TrackAndTraceInjectionModule module;

  /**
   * Held as a provider rather than a database so the database is only obtained when get() runs,
   * not when the factory is built.
   */
  private final Provider<TrackAndTraceDatabase> dbProvider;

  private TrackAndTraceInjectionModule_ProvideGenericOrderShipmentCrossRefDaoFactory(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GenericOrderShipmentCrossRefDao get() {
    // No instance is kept between calls; any reuse of one DAO has to happen outside this class.
    return provideGenericOrderShipmentCrossRefDao(module, dbProvider.get());
  }

  public static TrackAndTraceInjectionModule_ProvideGenericOrderShipmentCrossRefDaoFactory create(
      TrackAndTraceInjectionModule module, Provider<TrackAndTraceDatabase> dbProvider) {
    return new TrackAndTraceInjectionModule_ProvideGenericOrderShipmentCrossRefDaoFactory(module, dbProvider);
  }

  /**
   * Static so a caller that already holds a database can obtain the DAO without creating a
   * factory; a null from the module throws NullPointerException.
   */
  public static GenericOrderShipmentCrossRefDao provideGenericOrderShipmentCrossRefDao(
      TrackAndTraceInjectionModule instance, TrackAndTraceDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideGenericOrderShipmentCrossRefDao(db));
  }
}
