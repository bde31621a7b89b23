/*
 * Builds TrackAndTraceAccountCleaner instances from three DAO providers for Dagger. create()
 * stores the providers, and each get() resolves all three and passes them to newInstance. Whether
 * cleaners share DAOs therefore depends only on how the supplied providers cache.
 */
package com.meltarix.portal.android.mail.trackandtrace;

import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackAndTraceAccountCleaner_Factory implements Factory<TrackAndTraceAccountCleaner> {
  private final Provider<GenericOrderMetaDao> genericOrderMetaDaoProvider;

  private final Provider<GenericOrderDao> genericOrderDaoProvider;

  private final Provider<ShipmentDao> shipmentsDaoProvider;

  private TrackAndTraceAccountCleaner_Factory(Provider<GenericOrderMetaDao> genericOrderMetaDaoProvider,
      Provider<GenericOrderDao> genericOrderDaoProvider, Provider<ShipmentDao> shipmentsDaoProvider) {
    this.genericOrderMetaDaoProvider = genericOrderMetaDaoProvider;
    this.genericOrderDaoProvider = genericOrderDaoProvider;
    this.shipmentsDaoProvider = shipmentsDaoProvider;
  }

  @Override
  public TrackAndTraceAccountCleaner get() {
    // Each call resolves the three providers again and returns a new cleaner. The argument order
    // mirrors the constructor, and because the three DAO types differ, a misordering fails to
    // compile.
    return newInstance(genericOrderMetaDaoProvider.get(), genericOrderDaoProvider.get(), shipmentsDaoProvider.get());
  }

  public static TrackAndTraceAccountCleaner_Factory create(Provider<GenericOrderMetaDao> genericOrderMetaDaoProvider,
      Provider<GenericOrderDao> genericOrderDaoProvider, Provider<ShipmentDao> shipmentsDaoProvider) {
    return new TrackAndTraceAccountCleaner_Factory(genericOrderMetaDaoProvider, genericOrderDaoProvider, shipmentsDaoProvider);
  }

  /**
   * get() goes through here, so building with providers and building with values already in hand
   * produce the cleaner the same way.
   */
  public static TrackAndTraceAccountCleaner newInstance(GenericOrderMetaDao genericOrderMetaDao,
      GenericOrderDao genericOrderDao, ShipmentDao shipmentsDao) {
    return new TrackAndTraceAccountCleaner(genericOrderMetaDao, genericOrderDao, shipmentsDao);
  }
}
