package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

/**
 * Turns the (vector) drawables the timeline cells draw as layers into bitmaps, once per drawable,
 * shared by all view holders of a list.
 */
class ViewHolderDrawableLoader(private val context: Context) {

    private val bitmaps = HashMap<Int, Bitmap>()

    fun getBitmapFromVectorDrawable(@DrawableRes drawableId: Int): Bitmap =
        bitmaps.getOrPut(drawableId) {
            // Shapes without a size have no intrinsic size: they become a 1 px bitmap that is scaled.
            requireNotNull(AppCompatResources.getDrawable(context, drawableId)).let {
                it.toBitmap(it.intrinsicWidth.coerceAtLeast(1), it.intrinsicHeight.coerceAtLeast(1))
            }
        }
}
