/*
 * Builds MailListRepository instances for Dagger from three providers: the database, a Context and
 * a background CoroutineDispatcher. create stores the providers, and get resolves them and hands
 * them to newInstance, which calls the constructor.
 */
package com.meltarix.portal.repository;

import android.content.Context;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MailListRepository_Factory implements Factory<MailListRepository> {
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private MailListRepository_Factory(Provider<MailDatabase> mailDatabaseProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.contextProvider = contextProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public MailListRepository get() {
    // The database provider is wrapped with DoubleCheck.lazy instead of being resolved here. The
    // MailDatabase is therefore fetched only when the repository first calls get on the Lazy, and
    // is then cached for that repository; the context and dispatcher are resolved at once.
    return newInstance(DoubleCheck.lazy(mailDatabaseProvider), contextProvider.get(), backgroundDispatcherProvider.get());
  }

  public static MailListRepository_Factory create(
      Provider<MailDatabase> mailDatabaseProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new MailListRepository_Factory(mailDatabaseProvider, contextProvider, backgroundDispatcherProvider);
  }

  public static MailListRepository newInstance(Lazy<MailDatabase> mailDatabase, Context context,
      CoroutineDispatcher backgroundDispatcher) {
    return new MailListRepository(mailDatabase, context, backgroundDispatcher);
  }
}
