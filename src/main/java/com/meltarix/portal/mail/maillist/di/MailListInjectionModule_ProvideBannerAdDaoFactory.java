/*
 * Dagger factory for BannerAdDao. get() first obtains an InboxAdRoomDatabase from its provider,
 * then asks the module's provideBannerAdDao for a DAO built from that database. Neither the
 * database nor the DAO is stored here, so each get() resolves both again.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideBannerAdDaoFactory implements Factory<BannerAdDao> {
  private final MailListInjectionModule module;

  // Fetched on every get(), not at construction, so the database is resolved only when a DAO is
  // requested.
  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private MailListInjectionModule_ProvideBannerAdDaoFactory(MailListInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public BannerAdDao get() {
    return provideBannerAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static MailListInjectionModule_ProvideBannerAdDaoFactory create(
      MailListInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new MailListInjectionModule_ProvideBannerAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static BannerAdDao provideBannerAdDao(MailListInjectionModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    // A null DAO from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerAdDao(inboxAdRoomDatabase));
  }
}
