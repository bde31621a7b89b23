/*
 * Supplies the inbox ad positioning DAO to Dagger: get() resolves the inbox ad Room database and
 * passes it to the module's provide method, which builds the DAO from it. The database provider is
 * asked only when get() runs, so building the factory asks for no database.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideInboxAdPositioningDaoFactory implements Factory<InboxAdPositioningDao> {
  private final MailListInjectionModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private MailListInjectionModule_ProvideInboxAdPositioningDaoFactory(MailListInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public InboxAdPositioningDao get() {
    // Order matters: the database is resolved first and only then does the module method run; an
    // exception while resolving the database leaves get() before any DAO is made.
    return provideInboxAdPositioningDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static MailListInjectionModule_ProvideInboxAdPositioningDaoFactory create(MailListInjectionModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new MailListInjectionModule_ProvideInboxAdPositioningDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static InboxAdPositioningDao provideInboxAdPositioningDao(MailListInjectionModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    // Static so code already holding a database can build the DAO without a factory; a null DAO
    // from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdPositioningDao(inboxAdRoomDatabase));
  }
}
