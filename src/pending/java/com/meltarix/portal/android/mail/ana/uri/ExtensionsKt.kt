package com.meltarix.portal.android.mail.ana.uri

import android.content.Intent
import android.net.Uri
import android.os.Build

/** @param key a key [String] used on the putExtra on the [Intent] object.*/
internal inline fun <reified T : java.io.Serializable> Intent.getSerializableCompat(key: String): T? {
    // API 33 added the typed overload; older releases only have the untyped one, so the result is
    // cast and a value of another type yields null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as? T
    }
}

/**
 * Returns all non-blank query parameters keys with blank values if no value given.
 */
internal fun Uri.queryParameters(): Map<String, String> {
    // Keys that are present without a value map to an empty string, so a flag like "?x" still
    // shows up as a key.
    return queryParameterNames
        // remove all query parameters without a key
        .filter { it.isNotBlank() }
        .associateWith { queryParameterName ->
            getQueryParameter(queryParameterName) ?: ""
        }
}
