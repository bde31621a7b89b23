/*
 * Supplies SearchSuggestionsRepositoryImpl to Dagger, wiring in a SearchSuggestionsDao taken from
 * a provider. create stores the provider, and get resolves the DAO and passes it to newInstance,
 * which calls the constructor, so each get builds a new repository around whatever DAO the
 * provider returns.
 */
package com.meltarix.portal.repository;

import com.meltarix.portal.ui.search.database.SearchSuggestionsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchSuggestionsRepositoryImpl_Factory implements Factory<SearchSuggestionsRepositoryImpl> {
  private final Provider<SearchSuggestionsDao> searchSuggestionsDaoProvider;

  private SearchSuggestionsRepositoryImpl_Factory(
      Provider<SearchSuggestionsDao> searchSuggestionsDaoProvider) {
    this.searchSuggestionsDaoProvider = searchSuggestionsDaoProvider;
  }

  @Override
  public SearchSuggestionsRepositoryImpl get() {
    return newInstance(searchSuggestionsDaoProvider.get());
  }

  public static SearchSuggestionsRepositoryImpl_Factory create(
      Provider<SearchSuggestionsDao> searchSuggestionsDaoProvider) {
    return new SearchSuggestionsRepositoryImpl_Factory(searchSuggestionsDaoProvider);
  }

  /**
   * Lets code build the repository directly from a DAO it already holds.
   */
  public static SearchSuggestionsRepositoryImpl newInstance(
      SearchSuggestionsDao searchSuggestionsDao) {
    return new SearchSuggestionsRepositoryImpl(searchSuggestionsDao);
  }
}
