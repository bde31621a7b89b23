package com.meltarix.portal.android.mail.netid.network

import android.net.Uri

/**
 * Parser to query the [NetIdQueryParameters] from the Uri
 */
class QueryParser {

    /**
     * Extracts the authorization query parameters from an [Uri] to a [Map]
     * @param intentUri received into the [android.content.Intent]
     *
     * @return a [Map] with the key/value pairs of [NetIdQueryParameters]
     */
    fun parseQueryParameters(intentUri: Uri?): Map<NetIdQueryParameters, String> {
        // A parameter absent from the Uri gets no entry at all, never an empty-string placeholder.
        val queryParameters = mutableMapOf<NetIdQueryParameters, String>()

        // A null Uri yields an empty map. For a repeated key, getQueryParameter returns only the
        // first value.
        NetIdQueryParameters.values().forEach { netIdQueryParameter ->
            intentUri?.getQueryParameter(netIdQueryParameter.value)?.also { queryParameter ->
                queryParameters[netIdQueryParameter] = queryParameter
            }
        }
        // Returned as a read-only copy so callers cannot change the map built here.
        return queryParameters.toMap()
    }
}
