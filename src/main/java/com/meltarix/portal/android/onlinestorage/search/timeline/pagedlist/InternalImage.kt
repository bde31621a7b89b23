package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * The model holding the image and its transformation matrix to be drawn in this [LayeredImageView]
 *
 * @property matrix A Matrix describing the transformations applied on the bitmap
 * @property bitmap Image to be drawn on this layer
 */
internal data class InternalImage(
    val bitmap: Bitmap,
    val matrix: Matrix
)
