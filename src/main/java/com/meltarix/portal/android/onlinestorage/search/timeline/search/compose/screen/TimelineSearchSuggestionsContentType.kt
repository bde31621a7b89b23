/*
 * Turns a per-suggestion content-type function into the index-based form lazy lists take, by
 * reading items[index].
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

class TimelineSearchSuggestionsContentType(
    private val contentType: (TimelineSearchSuggestion) -> Any?,
    private val items: List<TimelineSearchSuggestion>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
