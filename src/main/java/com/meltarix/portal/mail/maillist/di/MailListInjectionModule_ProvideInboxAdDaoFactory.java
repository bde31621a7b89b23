/*
 * Builds an InboxAdDao from an InboxAdRoomDatabase: get() first resolves the database from its
 * provider, then passes it to the module's DAO method. No scope is recorded, so each get() repeats
 * both the database lookup and the module call.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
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
public final class MailListInjectionModule_ProvideInboxAdDaoFactory implements Factory<InboxAdDao> {
  private final MailListInjectionModule module;

  /**
   * Held as a Provider rather than a database, so the database is resolved only when get() runs,
   * not when the factory is created.
   */
  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private MailListInjectionModule_ProvideInboxAdDaoFactory(
      MailListInjectionModule module, Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public InboxAdDao get() {
    return provideInboxAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static MailListInjectionModule_ProvideInboxAdDaoFactory create(
      MailListInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new MailListInjectionModule_ProvideInboxAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static InboxAdDao provideInboxAdDao(MailListInjectionModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    // A null DAO from the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdDao(inboxAdRoomDatabase));
  }
}
