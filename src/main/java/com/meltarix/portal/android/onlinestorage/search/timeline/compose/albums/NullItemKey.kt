package com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums

/**
 * Returns null for every item.
 */
object NullItemKey : (Any?) -> Nothing? {
    /**
     * Returning null for every item lets it stand in wherever a key lambda is optional.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
