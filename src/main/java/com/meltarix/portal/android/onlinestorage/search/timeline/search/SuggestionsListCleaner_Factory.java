/*
 * Builds SuggestionsListCleaner objects for Dagger from two stored suppliers, one for a
 * SuggestionsMerger and one for a SuggestionsNameUniquifier. The constructor is private, so code
 * outside this class obtains the factory through create(). Then get() takes one value from each
 * supplier and passes both to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SuggestionsListCleaner_Factory implements Factory<SuggestionsListCleaner> {
  private final Provider<SuggestionsMerger> suggestionsMergerProvider;

  private final Provider<SuggestionsNameUniquifier> suggestionsNameUniquifierProvider;

  private SuggestionsListCleaner_Factory(
      Provider<SuggestionsMerger> suggestionsMergerProvider,
      Provider<SuggestionsNameUniquifier> suggestionsNameUniquifierProvider) {
    this.suggestionsMergerProvider = suggestionsMergerProvider;
    this.suggestionsNameUniquifierProvider = suggestionsNameUniquifierProvider;
  }

  @Override
  public SuggestionsListCleaner get() {
    // Merger comes first and uniquifier second, matching the cleaner's constructor; both suppliers
    // are asked again on each call.
    return newInstance(suggestionsMergerProvider.get(), suggestionsNameUniquifierProvider.get());
  }

  public static SuggestionsListCleaner_Factory create(
      Provider<SuggestionsMerger> suggestionsMergerProvider,
      Provider<SuggestionsNameUniquifier> suggestionsNameUniquifierProvider) {
    return new SuggestionsListCleaner_Factory(suggestionsMergerProvider, suggestionsNameUniquifierProvider);
  }

  public static SuggestionsListCleaner newInstance(
      SuggestionsMerger suggestionsMerger, SuggestionsNameUniquifier suggestionsNameUniquifier) {
    return new SuggestionsListCleaner(suggestionsMerger, suggestionsNameUniquifier);
  }
}
