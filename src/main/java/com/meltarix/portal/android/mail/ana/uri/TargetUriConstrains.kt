/*
 * Argument guards for the TargetUri factories: each returns normally on valid input and throws
 * IllegalArgumentException otherwise.
 */
package com.meltarix.portal.android.mail.ana.uri

import com.meltarix.portal.android.mail.ana.uri.AnaUriType.ACTION
import com.meltarix.portal.android.mail.ana.uri.AnaUriType.UPDATE

/**
 * Require a valid web Uri
 */
fun requireWebUri(scheme: String?) = when {
    scheme == null -> throw IllegalArgumentException("Scheme can't be null")
    !scheme.equals("https", ignoreCase = true) && !scheme.equals("http", ignoreCase = true) ->
        throw IllegalArgumentException("Unsupported scheme: $scheme")
    else -> {
        // valid
    }
}

fun List<String>.requireValidActionUriPathSegments(uriType: AnaUriType) {
    when (uriType) {
        // Only ACTION and UPDATE need two segments, which matches the indexes that businessDomain
        // and action read.
        ACTION, UPDATE ->
            if (size < 2) throw IllegalArgumentException("Link Uri must have at least 2 path segments")
        else -> {
            // valid
        }
    }
}
