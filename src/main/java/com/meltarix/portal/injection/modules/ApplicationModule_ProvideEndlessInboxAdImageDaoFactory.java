/*
 * Supplies EndlessInboxAdImageDao. get() obtains the InboxAdRoomDatabase from its provider and
 * hands it, with the module, to the static provide method. That method calls the module's
 * provideEndlessInboxAdImageDao and throws if the result is null, so the DAO always comes from the
 * database instance current at the time of the call.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for EndlessInboxAdImageDao, taken from the inbox-ad Room database.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideEndlessInboxAdImageDaoFactory implements Factory<EndlessInboxAdImageDao> {
  private final ApplicationModule module;

  // Queried on every get(); the factory keeps a provider rather than a database so that nothing is
  // opened until a DAO is requested.
  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private ApplicationModule_ProvideEndlessInboxAdImageDaoFactory(ApplicationModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public EndlessInboxAdImageDao get() {
    // This class caches nothing, so the Singleton scope recorded in the metadata is not enforced
    // here.
    return provideEndlessInboxAdImageDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static ApplicationModule_ProvideEndlessInboxAdImageDaoFactory create(ApplicationModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new ApplicationModule_ProvideEndlessInboxAdImageDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  // checkNotNullFromProvides throws NullPointerException if the module returns null.
  public static EndlessInboxAdImageDao provideEndlessInboxAdImageDao(ApplicationModule instance, InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndlessInboxAdImageDao(inboxAdRoomDatabase));
  }
}
