/*
 * Supplies VirtualFolderRepository instances whose MailDatabase is passed as a dagger Lazy. The
 * database is therefore not requested from its Provider when the repository is built, only on
 * first use. get() wraps the held Provider with DoubleCheck.lazy and forwards it to newInstance().
 */
package com.meltarix.portal.android.mail.mailsync.repo;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VirtualFolderRepository_Factory implements Factory<VirtualFolderRepository> {
  private final Provider<MailDatabase> mailDatabaseProvider;

  private VirtualFolderRepository_Factory(Provider<MailDatabase> mailDatabaseProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
  }

  @Override
  public VirtualFolderRepository get() {
    // Each repository gets its own Lazy, which keeps the database returned by its first get() for
    // every later call.
    return newInstance(DoubleCheck.lazy(mailDatabaseProvider));
  }

  public static VirtualFolderRepository_Factory create(
      Provider<MailDatabase> mailDatabaseProvider) {
    return new VirtualFolderRepository_Factory(mailDatabaseProvider);
  }

  public static VirtualFolderRepository newInstance(Lazy<MailDatabase> mailDatabase) {
    return new VirtualFolderRepository(mailDatabase);
  }
}
