package com.meltarix.portal.android.lib.util

import android.net.Uri
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True for a missing uri and for one without any content.
 */
@OptIn(ExperimentalContracts::class)
fun Uri?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this == Uri.EMPTY || toString().isEmpty()
}

/**
 * True when this uri has the scheme and host of [base], a path at or below base's path and every
 * query parameter of base with the same value.
 */
fun Uri.expandsUpon(base: Uri): Boolean =
    scheme == base.scheme && host == base.host && isPathAtOrBelow(path ?: "", base.path ?: "") &&
        base.queryParameterNames.all { getQueryParameter(it) == base.getQueryParameter(it) }

// Compares decoded paths, so an encoded slash in base (appendPath("/success") gives "%2Fsuccess")
// still matches; a longer path must continue with a "/" after base's path.
private fun isPathAtOrBelow(path: String, basePath: String): Boolean =
    path == basePath || path.startsWith(basePath.removeSuffix("/") + "/")
