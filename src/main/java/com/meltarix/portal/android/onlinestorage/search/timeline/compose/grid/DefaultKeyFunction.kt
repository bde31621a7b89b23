package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

/**
 * Key function for the photo grid items, delegating to [defaultKey].
 */
internal object DefaultKeyFunction : Function2<Int, PhotoGridItem, Any> {
    /**
     * Passes the position along with the item so defaultKey can key items such as Placeholder,
     * which have no identifying fields.
     */
    override fun invoke(position: Int, value: PhotoGridItem): Any {
        return defaultKey(position, value)
    }
}
