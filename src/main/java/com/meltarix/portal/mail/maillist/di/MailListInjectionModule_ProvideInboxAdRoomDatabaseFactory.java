/*
 * Supplies the InboxAdRoomDatabase binding, the same type the InboxAdDao factory in this package
 * takes as its input. Each get() calls the module method again; nothing is stored here.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideInboxAdRoomDatabaseFactory implements Factory<InboxAdRoomDatabase> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideInboxAdRoomDatabaseFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public InboxAdRoomDatabase get() {
    return provideInboxAdRoomDatabase(module);
  }

  public static MailListInjectionModule_ProvideInboxAdRoomDatabaseFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideInboxAdRoomDatabaseFactory(module);
  }

  /**
   * Static, so the database can be built from a module without a factory object; a null return is
   * rejected with a NullPointerException.
   */
  public static InboxAdRoomDatabase provideInboxAdRoomDatabase(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdRoomDatabase());
  }
}
