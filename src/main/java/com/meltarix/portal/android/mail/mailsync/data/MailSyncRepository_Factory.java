/*
 * Creates MailSyncRepository instances that receive the mail database as a Lazy rather than as a
 * ready object. The database is resolved only when the repository first calls get() on that Lazy.
 */
package com.meltarix.portal.android.mail.mailsync.data;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailSyncRepository_Factory implements Factory<MailSyncRepository> {
  private final Provider<MailDatabase> databaseProvider;

  private MailSyncRepository_Factory(Provider<MailDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MailSyncRepository get() {
    // DoubleCheck.lazy memoizes the first database it obtains, but a new Lazy is made on each
    // call, so two repositories share a database only if the underlying provider does.
    return newInstance(DoubleCheck.lazy(databaseProvider));
  }

  public static MailSyncRepository_Factory create(Provider<MailDatabase> databaseProvider) {
    return new MailSyncRepository_Factory(databaseProvider);
  }

  public static MailSyncRepository newInstance(Lazy<MailDatabase> database) {
    return new MailSyncRepository(database);
  }
}
