/*
 * Draws one suggestion row for a lazy list index and binds the click and delete callbacks to that
 * row's suggestion.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class TimelineSearchSuggestionsItemContent(
    private val items: List<TimelineSearchSuggestion>,
    private val onSuggestionClick: (TimelineSearchSuggestion) -> Unit,
    private val onSuggestionDelete: (TimelineSearchSuggestion) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]

        // Each lambda captures this item, so a callback reports its own row even when the list
        // later changes.
        TimelineSearchSuggestionRow(
            suggestion = item,
            onClick = { onSuggestionClick(item) },
            onDelete = { onSuggestionDelete(item) },
        )
    }
}
