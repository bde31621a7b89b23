/*
 * Dagger factory for the inbox-ad DAO. get() first resolves the Room database from its provider,
 * then asks the module to derive the DAO from it. A null DAO is rejected.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ads.inboxad.InboxAdDao;
import com.meltarix.portal.ads.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxAdModule_ProvideInboxAdDaoFactory implements Factory<InboxAdDao> {
  private final InboxAdModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  public InboxAdModule_ProvideInboxAdDaoFactory(InboxAdModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public InboxAdDao get() {
    // The database provider is resolved on every get(), so the DAO is created from whatever
    // database that provider returns at that moment.
    return provideInboxAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static InboxAdModule_ProvideInboxAdDaoFactory create(InboxAdModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new InboxAdModule_ProvideInboxAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static InboxAdDao provideInboxAdDao(InboxAdModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    // Preconditions.checkNotNull throws a NullPointerException with this message instead of
    // returning a null DAO.
    return Preconditions.checkNotNull(instance.provideInboxAdDao(inboxAdRoomDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
