/*
 * Dagger factory that gets a SmartHeaderAdDao from the InboxAdRoomDatabase, the same way the image
 * DAO is provided. get() resolves the database provider, passes the database to the module's
 * provideSmartHeaderAdDao, and checks the result for null.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideSmartHeaderAdDaoFactory implements Factory<SmartHeaderAdDao> {
  private final AdvertisingInjectionModule module;

  // Resolved on each get(), so the DAO comes from whichever database instance the provider returns
  // at that moment.
  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private AdvertisingInjectionModule_ProvideSmartHeaderAdDaoFactory(AdvertisingInjectionModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public SmartHeaderAdDao get() {
    return provideSmartHeaderAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static AdvertisingInjectionModule_ProvideSmartHeaderAdDaoFactory create(AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new AdvertisingInjectionModule_ProvideSmartHeaderAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static SmartHeaderAdDao provideSmartHeaderAdDao(AdvertisingInjectionModule instance, InboxAdRoomDatabase inboxAdRoomDatabase) {
    // If the module returns a null DAO, this throws a NullPointerException instead of passing the
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartHeaderAdDao(inboxAdRoomDatabase));
  }
}
