package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

/** Content type used when none is given: always null. */
object TimelineSearchSuggestionsNullKey : (Any?) -> Any? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
