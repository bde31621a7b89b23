/*
 * Factory and copy helpers for android.graphics.Rect; every path ends in the four-side create, and
 * the shorter overloads spread one or two values over the sides.
 */
@file:JvmName("AmxRect")

package com.meltarix.portal.android.mail.commons.util.extension

import android.graphics.Rect

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

/**
 * Builds a new Rect, leaving the receiver unchanged; any side not passed keeps the receiver's
 * value.
 */
@ExcludeFromJacocoGeneratedReport
fun Rect.copy(
    left: Int = this.left,
    top: Int = this.top,
    right: Int = this.right,
    bottom: Int = this.bottom
): Rect = create(left, top, right, bottom)

/**
 * create(5) resolves to the two-argument overload, giving Rect(5, 5, 5, 5).
 */
@ExcludeFromJacocoGeneratedReport
@JvmName("create")
fun create(all: Int = 0): Rect = create(all, all)

/**
 * Horizontal fills left and right, and vertical fills top and bottom, so create(3, 7) gives
 * Rect(3, 7, 3, 7).
 */
@ExcludeFromJacocoGeneratedReport
@JvmName("create")
fun create(
    horizontal: Int = 0,
    vertical: Int = 0
): Rect =
    create(top = vertical, right = horizontal, bottom = vertical, left = horizontal)

@ExcludeFromJacocoGeneratedReport
@JvmName("create")
fun create(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
): Rect {
    return Rect(left, top, right, bottom)
}
