/*
 * Creates FolderRepository instances from a Context provider and a MailDatabase provider; create
 * yields the factory, and get or newInstance yields repositories.
 */
package com.meltarix.portal.android.database.repository;

import android.content.Context;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FolderRepository_Factory implements Factory<FolderRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private FolderRepository_Factory(Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
  }

  @Override
  public FolderRepository get() {
    // The database is handed over as a Lazy built by DoubleCheck, so it is not fetched here. The
    // first get on that Lazy pulls it from the provider once and later calls reuse that value,
    // while each repository receives its own Lazy.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(mailDatabaseProvider));
  }

  public static FolderRepository_Factory create(Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseProvider) {
    return new FolderRepository_Factory(contextProvider, mailDatabaseProvider);
  }

  public static FolderRepository newInstance(Context context,
      Lazy<MailDatabase> mailDatabase) {
    return new FolderRepository(context, mailDatabase);
  }
}
