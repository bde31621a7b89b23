package com.meltarix.portal.injection.modules;

import com.meltarix.portal.mail.maillist.SearchModuleAdapter;
import com.meltarix.portal.repository.SearchSuggestionsRepository;
import com.meltarix.portal.ui.search.SearchRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideSearchModuleAdapterFactory
    implements Factory<SearchModuleAdapter> {
  private final ApplicationModule module;

  private final Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider;

  private final Provider<SearchRepo> searchRepoProvider;

  private ApplicationModule_ProvideSearchModuleAdapterFactory(
      ApplicationModule module,
      Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider,
      Provider<SearchRepo> searchRepoProvider) {
    this.module = module;
    this.searchSuggestionsRepositoryProvider = searchSuggestionsRepositoryProvider;
    this.searchRepoProvider = searchRepoProvider;
  }

  @Override
  public SearchModuleAdapter get() {
    // Arguments are evaluated left to right, so the suggestions repository is obtained before the
    // search repo, and both are fetched anew on every get(). A null adapter from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideSearchModuleAdapter(
            searchSuggestionsRepositoryProvider.get(), searchRepoProvider.get()));  }

  public static ApplicationModule_ProvideSearchModuleAdapterFactory create(
      ApplicationModule module,
      Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider,
      Provider<SearchRepo> searchRepoProvider) {
    // Arguments follow the constructor order, suggestions repository first and search repo second;
    // their different generic types keep them from being swapped at compile time.
    return new ApplicationModule_ProvideSearchModuleAdapterFactory(
        module, searchSuggestionsRepositoryProvider, searchRepoProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideSearchModuleAdapter(SearchSuggestionsRepository,
   * SearchRepo)}.
   */
  public static SearchModuleAdapter provideSearchModuleAdapter(
      ApplicationModule instance,
      SearchSuggestionsRepository searchSuggestionsRepository,
      SearchRepo searchRepo) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSearchModuleAdapter(searchSuggestionsRepository, searchRepo));
  }
}
