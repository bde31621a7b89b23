/*
 * Wires the database layer from one DatabaseInjectionModule. The Builder takes the module, and the
 * component wraps the module's three provider factories in SingleCheck so the ContentResolver,
 * Context and adapter are each obtained once and reused. Each DAO getter builds a new DAO from the
 * cached resolver and context. The module must be set on the Builder before build, which is the
 * only way in since the constructor is private.
 */
package com.meltarix.portal.android.database.di;

import android.content.ContentResolver;
import android.content.Context;

import com.meltarix.portal.android.database.DatabaseModuleAdapter;
import com.meltarix.portal.android.database.dao.AccountDao;
import com.meltarix.portal.android.database.dao.FolderDao;
import com.meltarix.portal.android.database.dao.MailDao;
import com.meltarix.portal.android.database.dao.MailIdentitiesDao;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerDatabaseInjectionComponent implements DatabaseInjectionComponent {
  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DatabaseModuleAdapter> provideDatabaseModuleAdapterProvider;

  private DaggerDatabaseInjectionComponent(DatabaseInjectionModule databaseInjectionModuleParam) {
    initialize(databaseInjectionModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public MailIdentitiesDao getMailIdentitiesDao() {
    // A new MailIdentitiesDao is made on every call, but all DAOs from this component share one
    // resolver and one context.
    return new MailIdentitiesDao(provideContentResolverProvider.get(), provideContextProvider.get());
  }

  @Override
  public MailDao getMailDao() {
    return new MailDao(provideContentResolverProvider.get(), provideContextProvider.get());
  }

  @Override
  public FolderDao getFolderDao() {
    return new FolderDao(provideContentResolverProvider.get(), provideContextProvider.get());
  }

  @Override
  public AccountDao getAccountDao() {
    return new AccountDao(provideContentResolverProvider.get(), provideContextProvider.get());
  }

  @Override
  public DatabaseModuleAdapter getDatabaseModuleAdapter() {
    return provideDatabaseModuleAdapterProvider.get();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DatabaseInjectionModule databaseInjectionModuleParam) {
    // SingleCheck keeps the first value each factory returns, so later gets return that same
    // object instead of calling the module again; the constructor runs this before any getter can
    // be reached.
    this.provideContentResolverProvider = SingleCheck.provider(DatabaseInjectionModule_ProvideContentResolverFactory.create(databaseInjectionModuleParam));
    this.provideContextProvider = SingleCheck.provider(DatabaseInjectionModule_ProvideContextFactory.create(databaseInjectionModuleParam));
    this.provideDatabaseModuleAdapterProvider = SingleCheck.provider(DatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory.create(databaseInjectionModuleParam));
  }

  public static final class Builder {
    private DatabaseInjectionModule databaseInjectionModule;

    private Builder() {
    }

    public Builder databaseInjectionModule(DatabaseInjectionModule databaseInjectionModule) {
      // Passing null throws NullPointerException here rather than at build.
      this.databaseInjectionModule = Preconditions.checkNotNull(databaseInjectionModule);
      return this;
    }

    public DatabaseInjectionComponent build() {
      // build throws IllegalStateException if no module was set. Calling build again gives a
      // separate component with its own cached values.
      Preconditions.checkBuilderRequirement(databaseInjectionModule, DatabaseInjectionModule.class);
      return new DaggerDatabaseInjectionComponent(databaseInjectionModule);
    }
  }
}
