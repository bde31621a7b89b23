/*
 * Converts dp amounts to whole pixels from display metrics; the Context overload only reads the
 * context's metrics and delegates.
 */
package com.meltarix.portal.android.mail.commons.util.extension

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

@Deprecated(message = "Measurement.dpToPx( DisplayMetrics ) should be used instead")
fun Number.dpToPx(context: Context): Int = this.dpToPx( context.resources.displayMetrics )

fun Number.dpToPx(displayMetrics: DisplayMetrics): Int {
    // toInt truncates: 1.5 dp at density 1.5 yields 2.25 and returns 2.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        displayMetrics
    ).toInt()
}
