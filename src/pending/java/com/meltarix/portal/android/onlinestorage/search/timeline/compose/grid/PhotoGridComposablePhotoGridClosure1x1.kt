/*
 * Supplies lazy grid item keys by passing each index and item to defaultKey.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

internal object PhotoGridComposablePhotoGridClosure1x1 : (Int, PhotoGridItem) -> Any {
    override fun invoke(index: Int, item: PhotoGridItem): Any = defaultKey(index, item)
}
