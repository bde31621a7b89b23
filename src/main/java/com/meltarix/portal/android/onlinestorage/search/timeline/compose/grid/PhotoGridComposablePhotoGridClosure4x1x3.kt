/*
 * Adapts a plain scroll callback into a suspend function that forwards each Int unchanged.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

internal class PhotoGridComposablePhotoGridClosure4x1x3(
    private val onScrollChanged: (Int) -> Unit,
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) = onScrollChanged(value)
}
