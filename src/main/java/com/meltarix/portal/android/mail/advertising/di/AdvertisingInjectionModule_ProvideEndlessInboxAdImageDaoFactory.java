/*
 * Supplies the EndlessInboxAdImageDao, which the module derives from an InboxAdRoomDatabase. The
 * factory holds the module and a database provider from create. Each get call resolves the
 * database through that provider and passes it to provideEndlessInboxAdImageDao by way of the
 * static helper. The DAO therefore always comes from whatever database the provider returns at
 * that moment.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideEndlessInboxAdImageDaoFactory implements Factory<EndlessInboxAdImageDao> {
  private final AdvertisingInjectionModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private AdvertisingInjectionModule_ProvideEndlessInboxAdImageDaoFactory(
      AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public EndlessInboxAdImageDao get() {
    return provideEndlessInboxAdImageDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static AdvertisingInjectionModule_ProvideEndlessInboxAdImageDaoFactory create(
      AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new AdvertisingInjectionModule_ProvideEndlessInboxAdImageDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  // Lets a caller supply the database itself; the result is null-checked, and a null makes it
  // throw NullPointerException.
  public static EndlessInboxAdImageDao provideEndlessInboxAdImageDao(
      AdvertisingInjectionModule instance, InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndlessInboxAdImageDao(inboxAdRoomDatabase));
  }
}
