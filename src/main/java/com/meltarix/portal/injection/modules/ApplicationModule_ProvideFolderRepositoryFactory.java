/*
 * Builds the FolderRepository from an Android Context and a deferred MailDatabase: get() resolves
 * the context at once but wraps the database provider in a DoubleCheck Lazy, so building the
 * repository does not by itself request the database. The static provideFolderRepository hands
 * both to the module and refuses a null result; Singleton appears only as scope metadata, and this
 * class keeps no repository between calls.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideFolderRepositoryFactory
    implements Factory<FolderRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Never called directly here; it is only wrapped, and the first Lazy.get() on that wrapper calls
   * it once, with later Lazy.get() calls returning the same cached database.
   */
  private final Provider<MailDatabase> mailDatabaseLazyProvider;

  private ApplicationModule_ProvideFolderRepositoryFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseLazyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailDatabaseLazyProvider = mailDatabaseLazyProvider;
  }

  @Override
  public FolderRepository get() {
    // The context is resolved before the Lazy is made, so a failing context provider stops the
    // call before any database wrapper exists.
    return provideFolderRepository(
        module, contextProvider.get(), DoubleCheck.lazy(mailDatabaseLazyProvider));
  }

  public static ApplicationModule_ProvideFolderRepositoryFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseLazyProvider) {
    return new ApplicationModule_ProvideFolderRepositoryFactory(
        module, contextProvider, mailDatabaseLazyProvider);
  }

  /** Proxies {@link ApplicationModule#provideFolderRepository(Context, Lazy)}. */
  public static FolderRepository provideFolderRepository(
      ApplicationModule instance, Context context, Lazy<MailDatabase> mailDatabaseLazy) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideFolderRepository(context, mailDatabaseLazy));
  }
}
