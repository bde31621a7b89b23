/*
 * Reads a color-type value from the current theme for four kinds of receiver, each following
 * references while resolving and returning TypedValue.data as an int.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment

fun Context.resolveColorAttribute(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

fun Activity.resolveColorAttribute(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

fun Fragment.resolveColorAttribute(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    // requireContext throws IllegalStateException when the fragment is not attached.
    requireContext().theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

fun View.resolveColorAttribute(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}
