/*
 * Adapts MailSyncInjectionModule.provideMailDatabase() to the Factory interface. get() calls the
 * module on every request with no caching, so any reuse of one database object depends on the
 * module's method.
 */
package com.meltarix.portal.android.mail.mailsync.di;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailSyncInjectionModule_ProvideMailDatabaseFactory implements Factory<MailDatabase> {
  private final MailSyncInjectionModule module;

  private MailSyncInjectionModule_ProvideMailDatabaseFactory(MailSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailDatabase get() {
    return provideMailDatabase(module);
  }

  public static MailSyncInjectionModule_ProvideMailDatabaseFactory create(
      MailSyncInjectionModule module) {
    return new MailSyncInjectionModule_ProvideMailDatabaseFactory(module);
  }

  public static MailDatabase provideMailDatabase(MailSyncInjectionModule instance) {
    // A null database from the module throws a NullPointerException here rather than reaching the
    // repositories.
    return Preconditions.checkNotNullFromProvides(instance.provideMailDatabase());
  }
}
