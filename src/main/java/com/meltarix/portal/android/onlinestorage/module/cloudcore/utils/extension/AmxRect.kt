/*
 * Builds android.graphics.Rect values: a copy that replaces chosen edges, plus three Rect
 * factories that share the JVM name "create" and fill edges from one value, from a horizontal and
 * vertical pair, or from four values.
 */
@file:JvmName("AmxRect")

package com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension

import android.graphics.Rect
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
fun Rect.copy(
    left: Int = this.left,
    top: Int = this.top,
    right: Int = this.right,
    bottom: Int = this.bottom,
) : Rect {
    return Rect(left, top, right, bottom)
}

@ExcludeFromJacocoGeneratedReport
@JvmName("create")
fun Rect(all: Int = 0): Rect {
    // Passes the same value as both arguments, so Rect(4) gives left, top, right and bottom all 4.
    return Rect(all, all)
}

@ExcludeFromJacocoGeneratedReport
@JvmName("create")
fun Rect(horizontal: Int = 0, vertical: Int = 0): Rect {
    // Horizontal fills left and right, vertical fills top and bottom: Rect(2, 5) gives (2, 5, 2,
    // 5).
    return Rect(horizontal, vertical, horizontal, vertical)
}

@ExcludeFromJacocoGeneratedReport
@JvmName("create")
fun Rect(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
): Rect {
    // Naming the platform constructor in full keeps this call from resolving to this same-named
    // function.
    return android.graphics.Rect(left, top, right, bottom)
}
