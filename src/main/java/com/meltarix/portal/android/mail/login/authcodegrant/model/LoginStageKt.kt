@file:JvmName("LoginStageKt")

package com.meltarix.portal.android.mail.login.authcodegrant.model

import android.net.Uri

/**
 * Replaces or adds a query parameter to the given [Uri], returning the resulting URI as a string.
 *
 * @param key The query parameter key to replace or add.
 * @param newValue The new value for the query parameter.
 *
 * @return The string form of a new [Uri] with the query parameter replaced or added.
 */
fun Uri.replaceOrAddQueryParameter(key: String, newValue: String): String {
    // Both checks throw IllegalArgumentException before the URI is touched.
    require(key.isNotBlank()) { "Query parameter key can't be empty/blank" }
    require(newValue.isNotBlank()) { "Query parameter value can't be empty/blank" }

    var found = false
    val builder = buildUpon()

    if (queryParameterNames.contains(key)) {
        found = true

        // The names are read from this unchanged Uri, so the set survives clearing the builder's
        // query.
        val oldParams = queryParameterNames
        builder.clearQuery()
        oldParams.forEach {
            // Original order is kept; a repeated key comes back once, with its first value.
            builder.appendQueryParameter(it, if (it == key) newValue else getQueryParameter(it))
        }
    }

    // Absent keys go at the end, e.g. "?a=1" becomes "?a=1&login_hint=x".
    if (!found) {
        builder.appendQueryParameter(key, newValue)
    }

    return builder.build().toString()
}
