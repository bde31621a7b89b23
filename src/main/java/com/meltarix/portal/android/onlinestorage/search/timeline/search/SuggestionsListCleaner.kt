/*
 * Merges suggestions that share a full address label, then makes the remaining display names
 * distinct. The merge runs first so the renaming sees the final set.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

class SuggestionsListCleaner(
    private val suggestionsMerger: SuggestionsMerger,
    private val suggestionsNameUniquifier: SuggestionsNameUniquifier
) {
    fun mergeAndRenameDuplicates(suggestionsList: List<Suggestion>): List<Suggestion> {
        val mergedDuplicationList = suggestionsMerger.mergeDuplicates(suggestionsList)
        return suggestionsNameUniquifier.uniquifyNames(mergedDuplicationList)
    }
}
