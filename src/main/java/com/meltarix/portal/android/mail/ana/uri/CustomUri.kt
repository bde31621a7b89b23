/*
 * Holds a URI as plain parts and rebuilds it two ways: toAndroidUri lets Uri.Builder encode each
 * segment and parameter, while toString joins the raw values without encoding. The two outputs can
 * therefore differ when a value contains reserved characters.
 */
package com.meltarix.portal.android.mail.ana.uri

import android.net.Uri

internal data class CustomUri(
    override val host: String,
    override val schema: String,
    override val pathSegments: List<String> = listOf(),
    override val queryParameters: Map<String, String> = mapOf()
) : TargetUri {

    override fun toAndroidUri(): Uri = Uri.Builder()
        .scheme(schema)
        .authority(host)
        .apply { pathSegments.forEach { appendPath(it) } }
        .apply { queryParameters.forEach { appendQueryParameter(it.key, it.value) } }
        .build()

    override fun toString(): String =
        "$schema://$host${pathSegments.pathSegmentsString()}${queryParameters.parametersString()}"

    private fun List<String>.pathSegmentsString(): String =
        if (isEmpty()) "" else joinToString(prefix = "/", separator = "/")

    /**
     * Entries keep the map's own iteration order, and an empty map produces no '?' at all.
     */
    private fun Map<String, String>.parametersString(): String =
        if (isEmpty()) "" else entries.joinToString(prefix = "?", separator = "&") { "${it.key}=${it.value}" }
}
