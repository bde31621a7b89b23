/*
 * Builds the BannerAdDao from an InboxAdRoomDatabase. create stores the module together with a
 * provider for the database. Each get call first pulls a database from that provider, then passes
 * it to the module's provideBannerAdDao through the static helper. The database is fetched at get
 * time, not when the factory is created.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideBannerAdDaoFactory implements Factory<BannerAdDao> {
  private final AdvertisingInjectionModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private AdvertisingInjectionModule_ProvideBannerAdDaoFactory(
      AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public BannerAdDao get() {
    return provideBannerAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static AdvertisingInjectionModule_ProvideBannerAdDaoFactory create(
      AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new AdvertisingInjectionModule_ProvideBannerAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  // Takes the database directly, so it can be used without a provider; a null DAO from the module
  // becomes a NullPointerException.
  public static BannerAdDao provideBannerAdDao(AdvertisingInjectionModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerAdDao(inboxAdRoomDatabase));
  }
}
