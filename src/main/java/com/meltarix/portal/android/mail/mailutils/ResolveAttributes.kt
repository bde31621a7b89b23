package com.meltarix.portal.android.mail.mailutils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The colour of the attribute in the context's theme, looked up on first access.
 */
fun lazyResolveColorAttribute(context: Context, @AttrRes attr: Int): Lazy<Int> =
    lazyUnsync { resolveColorAttribute(context, attr) }

/**
 * The resource id the context's theme gives the attribute (e.g. a drawable), 0 when it has none.
 */
fun resolveAttributeRes(context: Context, @AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.resourceId
}

@JvmName("resolveAttributeResOfContext")
fun Context.resolveAttributeRes(@AttrRes attr: Int): Int = resolveAttributeRes(this, attr)
