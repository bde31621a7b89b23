package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ui.search.database.SearchSuggestionsDao;
import com.meltarix.portal.ui.search.database.SearchSuggestionsDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here, and this class calls the module for a new DAO at
 * every get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MailSearchModule_ProvideOperationStoreDao$mail_gmxReleaseFactory implements Factory<SearchSuggestionsDao> {
  private final MailSearchModule module;

  private final Provider<SearchSuggestionsDatabase> databaseProvider;

  private MailSearchModule_ProvideOperationStoreDao$mail_gmxReleaseFactory(MailSearchModule module,
      Provider<SearchSuggestionsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchSuggestionsDao get() {
    // The database provider is resolved before the module method runs. If it throws, no DAO is
    // requested.
    return provideOperationStoreDao$mail_gmxRelease(module, databaseProvider.get());
  }

  public static MailSearchModule_ProvideOperationStoreDao$mail_gmxReleaseFactory create(
      MailSearchModule module, Provider<SearchSuggestionsDatabase> databaseProvider) {
    return new MailSearchModule_ProvideOperationStoreDao$mail_gmxReleaseFactory(module, databaseProvider);
  }

  public static SearchSuggestionsDao provideOperationStoreDao$mail_gmxRelease(
      MailSearchModule instance, SearchSuggestionsDatabase database) {
    // The module method called is provideMailSearchSuggestionsDao, and a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailSearchSuggestionsDao(database));
  }
}
