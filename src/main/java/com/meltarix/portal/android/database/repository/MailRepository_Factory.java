/*
 * Creates MailRepository instances, pairing a Context taken at construction time with a
 * MailDatabase that is resolved only when the repository first asks for it.
 */
package com.meltarix.portal.android.database.repository;

import android.content.Context;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailRepository_Factory implements Factory<MailRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private MailRepository_Factory(Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
  }

  @Override
  public MailRepository get() {
    // DoubleCheck.lazy defers the database lookup and caches it after the first get on the Lazy. A
    // fresh Lazy is made per repository, so two repositories do not share that cache, even though
    // the provider itself may.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(mailDatabaseProvider));
  }

  public static MailRepository_Factory create(Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseProvider) {
    return new MailRepository_Factory(contextProvider, mailDatabaseProvider);
  }

  public static MailRepository newInstance(Context context, Lazy<MailDatabase> mailDatabase) {
    return new MailRepository(context, mailDatabase);
  }
}
