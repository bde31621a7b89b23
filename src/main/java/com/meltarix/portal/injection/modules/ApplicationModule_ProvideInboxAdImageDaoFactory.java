package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for InboxAdImageDao, taken from the inbox-ad Room database.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideInboxAdImageDaoFactory implements Factory<InboxAdImageDao> {
  private final ApplicationModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private ApplicationModule_ProvideInboxAdImageDaoFactory(ApplicationModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public InboxAdImageDao get() {
    return provideInboxAdImageDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static ApplicationModule_ProvideInboxAdImageDaoFactory create(ApplicationModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new ApplicationModule_ProvideInboxAdImageDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static InboxAdImageDao provideInboxAdImageDao(ApplicationModule instance, InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdImageDao(inboxAdRoomDatabase));
  }
}
