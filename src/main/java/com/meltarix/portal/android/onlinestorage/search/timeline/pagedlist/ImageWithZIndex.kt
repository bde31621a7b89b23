package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

/**
 * An image together with its position on the Z axis
 *
 * @property zIndex an Integer representing a position in the Z axes
 * @property image the image to be drawn on Z axes as a Bitmap
 */
data class ImageWithZIndex(
    val zIndex: Int,
    val image: Image
)
