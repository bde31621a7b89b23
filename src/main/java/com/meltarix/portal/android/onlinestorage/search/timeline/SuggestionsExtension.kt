/*
 * Builds the timeline search suggestion list by copying the given suggestions and appending one
 * fixed suggestion of type ALL, whose label is read from a string resource.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.search.timeline.search.Suggestion
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionType
import java.util.Objects

class SuggestionsExtension(private val context: Context) {
    fun appendDefaultSuggestions(suggestions: List<Suggestion>): List<Suggestion> {
        // The caller's list is copied and left unchanged; the ALL entry always comes last, so two
        // input suggestions give three.
        val mutableSuggestions = suggestions.toMutableList()
        val additionalSuggestions = listOf(
            Suggestion(
                Objects.requireNonNull(context.resources.getString(R.string.cloud_timeline_search_suggestion_all)),
                SuggestionType.ALL,
                0,
            ),
        )
        mutableSuggestions.addAll(additionalSuggestions)
        return mutableSuggestions
    }
}
