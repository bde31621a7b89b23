package com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums

/**
 * Lambda for item content type.
 *
 * @property items album items.
 * @property get contentType lambda for each item.
 */
class ItemContentTypeLambda(
    private val items: List<AlbumItem>,
    private val get: (AlbumItem) -> Any?
) : (Int) -> Any? {
    /**
     * Looks up the item by list index; items must be the same list given to the lazy list.
     */
    override fun invoke(index: Int): Any? {
        return get(items[index])
    }
}
