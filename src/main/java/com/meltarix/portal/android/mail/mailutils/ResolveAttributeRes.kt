package com.meltarix.portal.android.mail.mailutils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * Resolves the resource id [attr] names in the theme of [context], on first read.
 */
fun lazyResolveAttributeRes(context: Context, @AttrRes attr: Int): Lazy<Int> = lazy {
    TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.resourceId
}
