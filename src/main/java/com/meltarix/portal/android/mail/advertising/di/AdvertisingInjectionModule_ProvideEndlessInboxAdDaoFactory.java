/*
 * Produces the EndlessInboxAdDao from the module and an InboxAdRoomDatabase. create only records
 * the module and the database provider, and nothing is resolved until get. Each get call fetches
 * the database from the provider and hands it to provideEndlessInboxAdDao via the static helper.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideEndlessInboxAdDaoFactory implements Factory<EndlessInboxAdDao> {
  private final AdvertisingInjectionModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private AdvertisingInjectionModule_ProvideEndlessInboxAdDaoFactory(
      AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public EndlessInboxAdDao get() {
    // The database is requested before the module runs, so a failure inside the database provider
    // surfaces here, before any DAO is made.
    return provideEndlessInboxAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static AdvertisingInjectionModule_ProvideEndlessInboxAdDaoFactory create(
      AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new AdvertisingInjectionModule_ProvideEndlessInboxAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  // A null DAO from the module is rejected with a NullPointerException.
  public static EndlessInboxAdDao provideEndlessInboxAdDao(AdvertisingInjectionModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndlessInboxAdDao(inboxAdRoomDatabase));
  }
}
