/*
 * Converts a drawable to a bitmap: a BitmapDrawable that holds a bitmap is returned as is,
 * ignoring any requested size, while any other drawable is drawn onto a new ARGB_8888 bitmap, with
 * non-positive sizes falling back to the intrinsic ones.
 */
package com.meltarix.android.pcl.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(size: Int): Bitmap = toBitmap(size, size)

fun Drawable.toBitmap(
        width: Int = intrinsicWidth,
        height: Int = intrinsicHeight
): Bitmap = when {
        this is BitmapDrawable && bitmap != null -> bitmap
        else -> Bitmap.createBitmap(
                if (width > 0) width else intrinsicWidth,
                if (height > 0 ) height else intrinsicHeight,
                Bitmap.Config.ARGB_8888).also { bitmap ->
                Canvas(bitmap).also {
                        // The drawable keeps these bounds after drawing, so later draws of it use
                        // the bitmap's size.
                        setBounds(0, 0, bitmap.width, bitmap.height)
                        draw(it)
                }
        }
}
