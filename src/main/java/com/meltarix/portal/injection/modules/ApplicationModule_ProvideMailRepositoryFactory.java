/*
 * Produces a MailRepository from a Context and a MailDatabase. The database reaches the module as
 * a Lazy, not as a ready instance. The Context is read as soon as get() runs, but the database
 * Provider is only queried when the repository first calls get() on the Lazy.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideMailRepositoryFactory implements Factory<MailRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MailDatabase> mailDatabaseLazyProvider;

  private ApplicationModule_ProvideMailRepositoryFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MailDatabase> mailDatabaseLazyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailDatabaseLazyProvider = mailDatabaseLazyProvider;
  }

  @Override
  public MailRepository get() {
    // DoubleCheck.lazy wraps the database provider so that the Lazy calls it at most once and
    // caches the database for every later call. Building a repository therefore never forces the
    // database to open.
    return provideMailRepository(module, this.contextProvider.get(), DoubleCheck.lazy(mailDatabaseLazyProvider));
  }

  public static ApplicationModule_ProvideMailRepositoryFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MailDatabase> mailDatabaseLazyProvider) {
    return new ApplicationModule_ProvideMailRepositoryFactory(module, contextProvider, mailDatabaseLazyProvider);
  }

  public static MailRepository provideMailRepository(ApplicationModule instance, Context context,
      Lazy<MailDatabase> mailDatabaseLazy) {
    // A null repository from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailRepository(context, mailDatabaseLazy));
  }
}
