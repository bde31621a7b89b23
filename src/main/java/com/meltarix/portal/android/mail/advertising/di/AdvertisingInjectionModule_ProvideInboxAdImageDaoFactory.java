/*
 * Dagger factory that gets an InboxAdImageDao by calling the module's provideInboxAdImageDao with
 * the InboxAdRoomDatabase from its provider. Each get() resolves the database provider and calls
 * the module method again. The result is checked for null before it is returned.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideInboxAdImageDaoFactory implements Factory<InboxAdImageDao> {
  // The module instance whose provider method is called; it is fixed when create() runs.
  private final AdvertisingInjectionModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private AdvertisingInjectionModule_ProvideInboxAdImageDaoFactory(AdvertisingInjectionModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public InboxAdImageDao get() {
    return provideInboxAdImageDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static AdvertisingInjectionModule_ProvideInboxAdImageDaoFactory create(AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new AdvertisingInjectionModule_ProvideInboxAdImageDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static InboxAdImageDao provideInboxAdImageDao(AdvertisingInjectionModule instance, InboxAdRoomDatabase inboxAdRoomDatabase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null DAO never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdImageDao(inboxAdRoomDatabase));
  }
}
