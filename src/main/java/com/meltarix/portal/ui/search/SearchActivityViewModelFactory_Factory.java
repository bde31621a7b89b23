/*
 * Supplies SearchActivityViewModelFactory instances by gathering six dependencies from providers:
 * the search repo, suggestions repository, command enqueuer, state delegate, smart-search
 * availability check and mail resources manager. create stores the providers. get resolves all of
 * them on each call and hands them to newInstance, which calls the constructor directly. Code that
 * already holds the six objects can call newInstance without building this factory.
 */
package com.meltarix.portal.ui.search;

import com.meltarix.portal.repository.SearchSuggestionsRepository;
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchActivityViewModelFactory_Factory implements Factory<SearchActivityViewModelFactory> {
  private final Provider<SearchRepo> searchRepoProvider;

  private final Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<SearchStateDelegate> searchStateDelegateProvider;

  private final Provider<IsSmartSearchAvailableUseCase> isSmartSearchAvailableUseCaseProvider;

  /**
   * Sixth in every parameter list, which is what ties it to the constructor's last parameter.
   */
  private final Provider<SearchMailResourcesManager> searchMailResourcesProvider;

  /**
   * Private, so instances come only from create. The providers are kept as given and not resolved
   * here, so building the factory does no dependency work.
   */
  private SearchActivityViewModelFactory_Factory(Provider<SearchRepo> searchRepoProvider,
      Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<SearchStateDelegate> searchStateDelegateProvider,
      Provider<IsSmartSearchAvailableUseCase> isSmartSearchAvailableUseCaseProvider,
      Provider<SearchMailResourcesManager> searchMailResourcesProvider) {
    this.searchRepoProvider = searchRepoProvider;
    this.searchSuggestionsRepositoryProvider = searchSuggestionsRepositoryProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.searchStateDelegateProvider = searchStateDelegateProvider;
    this.isSmartSearchAvailableUseCaseProvider = isSmartSearchAvailableUseCaseProvider;
    this.searchMailResourcesProvider = searchMailResourcesProvider;
  }

  @Override
  public SearchActivityViewModelFactory get() {
    // Resolves every provider on each call, in constructor order, and keeps nothing. Two get calls
    // give two distinct SearchActivityViewModelFactory objects, though the dependencies inside are
    // shared whenever a provider returns the same object twice.
    return newInstance(searchRepoProvider.get(), searchSuggestionsRepositoryProvider.get(), persistentCommandEnqueuerProvider.get(), searchStateDelegateProvider.get(), isSmartSearchAvailableUseCaseProvider.get(), searchMailResourcesProvider.get());
  }

  public static SearchActivityViewModelFactory_Factory create(Provider<SearchRepo> searchRepoProvider,
      Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<SearchStateDelegate> searchStateDelegateProvider,
      Provider<IsSmartSearchAvailableUseCase> isSmartSearchAvailableUseCaseProvider,
      Provider<SearchMailResourcesManager> searchMailResourcesProvider) {
    return new SearchActivityViewModelFactory_Factory(searchRepoProvider, searchSuggestionsRepositoryProvider, persistentCommandEnqueuerProvider, searchStateDelegateProvider, isSmartSearchAvailableUseCaseProvider, searchMailResourcesProvider);
  }

  public static SearchActivityViewModelFactory newInstance(SearchRepo searchRepo,
      SearchSuggestionsRepository searchSuggestionsRepository,
      PersistentCommandEnqueuer persistentCommandEnqueuer,
      SearchStateDelegate searchStateDelegate,
      IsSmartSearchAvailableUseCase isSmartSearchAvailableUseCase,
      SearchMailResourcesManager searchMailResources) {
    return new SearchActivityViewModelFactory(searchRepo, searchSuggestionsRepository, persistentCommandEnqueuer, searchStateDelegate, isSmartSearchAvailableUseCase, searchMailResources);
  }
}
