package com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums

/**
 * Create key lambda for lazy list.
 *
 * @property items items to be displayed.
 * @property get function that returns key based on item.
 */
class ItemKeyLambda(
    private val items: List<AlbumItem>,
    private val get: (AlbumItem) -> Any
) : (Int) -> Any {
    /**
     * Index must lie within items; an out-of-range index throws, so items must match the list's
     * item count.
     */
    override fun invoke(index: Int): Any {
        return get(items[index])
    }
}
