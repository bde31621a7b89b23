/*
 * Supplies BannerAdDao. get() first takes the InboxAdRoomDatabase from its provider, then passes
 * it with the module to the static provide method, which calls the module's provideBannerAdDao and
 * rejects a null result. The database provider is therefore asked first on every call.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for BannerAdDao, taken from the inbox-ad Room database.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideBannerAdDaoFactory implements Factory<BannerAdDao> {
  private final ApplicationModule module;

  // Asked once per get(); the DAO is derived from whichever database instance it returns.
  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private ApplicationModule_ProvideBannerAdDaoFactory(ApplicationModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public BannerAdDao get() {
    // Nothing is cached here, so the Singleton scope in the metadata is not applied by this class.
    return provideBannerAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static ApplicationModule_ProvideBannerAdDaoFactory create(ApplicationModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new ApplicationModule_ProvideBannerAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  // checkNotNullFromProvides throws NullPointerException when the module returns null.
  public static BannerAdDao provideBannerAdDao(ApplicationModule instance, InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerAdDao(inboxAdRoomDatabase));
  }
}
