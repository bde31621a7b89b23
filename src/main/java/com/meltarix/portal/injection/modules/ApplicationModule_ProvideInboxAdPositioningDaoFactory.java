package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for InboxAdPositioningDao, taken from the inbox-ad Room database.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideInboxAdPositioningDaoFactory implements Factory<InboxAdPositioningDao> {
  private final ApplicationModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private ApplicationModule_ProvideInboxAdPositioningDaoFactory(ApplicationModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public InboxAdPositioningDao get() {
    return provideInboxAdPositioningDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static ApplicationModule_ProvideInboxAdPositioningDaoFactory create(ApplicationModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new ApplicationModule_ProvideInboxAdPositioningDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static InboxAdPositioningDao provideInboxAdPositioningDao(ApplicationModule instance, InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdPositioningDao(inboxAdRoomDatabase));
  }
}
