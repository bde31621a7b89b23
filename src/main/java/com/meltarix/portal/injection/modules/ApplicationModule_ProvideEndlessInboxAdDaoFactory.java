/*
 * Obtains the EndlessInboxAdDao by handing the InboxAdRoomDatabase from its provider to the
 * module's provideEndlessInboxAdDao. The binding carries no scope, so each get() resolves the
 * database again and asks the module for a DAO; whether the same DAO comes back each time rests
 * with the module and the database binding.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_ProvideEndlessInboxAdDaoFactory implements Factory<EndlessInboxAdDao> {
  private final ApplicationModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private ApplicationModule_ProvideEndlessInboxAdDaoFactory(ApplicationModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public EndlessInboxAdDao get() {
    // The database is requested here, when a DAO is needed, rather than when the factory is
    // created.
    return provideEndlessInboxAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static ApplicationModule_ProvideEndlessInboxAdDaoFactory create(
      ApplicationModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new ApplicationModule_ProvideEndlessInboxAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  /**
   * Throws a NullPointerException if the module returns no DAO, so a null DAO is never injected.
   */
  public static EndlessInboxAdDao provideEndlessInboxAdDao(ApplicationModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndlessInboxAdDao(inboxAdRoomDatabase));
  }
}
