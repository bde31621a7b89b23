package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.graphics.Bitmap

/**
 * This class wraps a bitmap and its [ScaleType]
 *
 * @property bitmap the Bitmap image
 * @property scaleType the ScaleType setting for this image tell us how to scale the bitmap within the container
 */
data class Image(
    val bitmap: Bitmap,
    val scaleType: ScaleType = ScaleType.CENTER_INSIDE
)
