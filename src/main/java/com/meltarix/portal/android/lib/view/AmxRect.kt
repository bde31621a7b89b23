@file:JvmName("AmxRect")

package com.meltarix.portal.android.lib.view

import android.graphics.Rect

/**
 * Sets the left,top,right,bottom coordinates of the rectangle to all.
 */
fun create(all: Int = 0) = create(all, all)

/**
 * Sets the left,top,right,bottom coordinates to horizontal, vertical, horizontal and vertical.
 */
fun create(horizontal: Int = 0, vertical: Int = 0) = create(horizontal, vertical, horizontal, vertical)

/**
 * Sets the left,top,right,bottom coordinates of the rectangle to left, top, right and bottom.
 */
fun create(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Rect = Rect(left, top, right, bottom)

/**
 * Creates a copy of this rect, updating its values with left, top, right and bottom.
 */
fun Rect.copy(
    left: Int = this.left,
    top: Int = this.top,
    right: Int = this.right,
    bottom: Int = this.bottom
) = create(left, top, right, bottom)
