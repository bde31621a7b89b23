/*
 * Resolves a theme attribute to its resolved color data through the context's theme, and returns
 * black when the theme is missing or the attribute does not resolve.
 */
package com.meltarix.android.pgp.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt fun getColorResourceFromAttribute(context: Context, @AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    return if (context.theme != null &&
        context.theme.resolveAttribute(attrRes, typedValue, true)) {
        typedValue.data
    } else Color.BLACK
}
