/*
 * Maps a lazy list index to a key by applying key to items[index].
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

class TimelineSearchSuggestionsKey(
    private val key: (TimelineSearchSuggestion) -> Any,
    private val items: List<TimelineSearchSuggestion>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
