/*
 * Builds the EndlessInboxAdDao by passing an InboxAdRoomDatabase to the module's
 * provideEndlessInboxAdDao method, and exposes it as an unscoped Dagger Factory. The factory holds
 * the module plus a provider for the database. Each get first asks that provider for a database,
 * then hands it to the static provide method, which null-checks the DAO.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailListInjectionModule_ProvideEndlessInboxAdDaoFactory implements Factory<EndlessInboxAdDao> {
  private final MailListInjectionModule module;

  // The database is requested only when get runs, not when the factory is created.
  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private MailListInjectionModule_ProvideEndlessInboxAdDaoFactory(MailListInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public EndlessInboxAdDao get() {
    return provideEndlessInboxAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static MailListInjectionModule_ProvideEndlessInboxAdDaoFactory create(
      MailListInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new MailListInjectionModule_ProvideEndlessInboxAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  // Callers that already hold a database can use this directly, and a null DAO from the module
  // throws.
  public static EndlessInboxAdDao provideEndlessInboxAdDao(MailListInjectionModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndlessInboxAdDao(inboxAdRoomDatabase));
  }
}
