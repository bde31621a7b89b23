package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideInboxAdDaoFactory implements Factory<InboxAdDao> {
  private final AdvertisingInjectionModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private AdvertisingInjectionModule_ProvideInboxAdDaoFactory(
      AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public InboxAdDao get() {
    return provideInboxAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static AdvertisingInjectionModule_ProvideInboxAdDaoFactory create(
      AdvertisingInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new AdvertisingInjectionModule_ProvideInboxAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static InboxAdDao provideInboxAdDao(AdvertisingInjectionModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdDao(inboxAdRoomDatabase));
  }
}
