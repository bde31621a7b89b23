package com.meltarix.portal.injection.modules;

import com.meltarix.portal.repository.SearchSuggestionsRepository;
import com.meltarix.portal.ui.search.database.SearchSuggestionsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here, and no repository is kept between calls.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MailSearchModule_ProvideSearchSuggestionsRepository$mail_gmxReleaseFactory implements Factory<SearchSuggestionsRepository> {
  private final MailSearchModule module;

  private final Provider<SearchSuggestionsDao> daoProvider;

  private MailSearchModule_ProvideSearchSuggestionsRepository$mail_gmxReleaseFactory(
      MailSearchModule module, Provider<SearchSuggestionsDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public SearchSuggestionsRepository get() {
    // The DAO is resolved at each get(), before the module method runs.
    return provideSearchSuggestionsRepository$mail_gmxRelease(module, daoProvider.get());
  }

  public static MailSearchModule_ProvideSearchSuggestionsRepository$mail_gmxReleaseFactory create(
      MailSearchModule module, Provider<SearchSuggestionsDao> daoProvider) {
    return new MailSearchModule_ProvideSearchSuggestionsRepository$mail_gmxReleaseFactory(module, daoProvider);
  }

  public static SearchSuggestionsRepository provideSearchSuggestionsRepository$mail_gmxRelease(
      MailSearchModule instance, SearchSuggestionsDao dao) {
    // A null repository from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailSearchSuggestionsRepository(dao));
  }
}
