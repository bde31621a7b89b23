/*
 * Defines the contract for web URIs the portal can target, with two kinds of factory. from(Uri)
 * wraps an Android Uri after checking only its scheme. from(URI) and custom split the parts into a
 * CustomUri, and they also require two path segments for ACTION or UPDATE hosts. isTargetUri
 * applies the same checks as a boolean test, without throwing.
 */
package com.meltarix.portal.android.mail.ana.uri

import android.net.Uri
import com.meltarix.portal.android.mail.ana.uri.AnaUriType.ACTION
import com.meltarix.portal.android.mail.ana.uri.AnaUriType.UPDATE
import java.net.URI

interface TargetUri {
    val host: String
    val pathSegments: List<String>
    val queryParameters: Map<String, String>
    val schema: String

    /**
     * Keeps the last two dot-separated labels: "a.b.gmx.net" gives "gmx.net", while a host with a
     * single label such as "localhost" is returned unchanged.
     */
    fun domain(): String = host.split(".").takeLast(2).joinToString(".")

    /**
     * Recomputed from the host on each read, not stored.
     */
    val type: AnaUriType
        get() = AnaUriType.from(host)

    fun toAndroidUri(): Uri

    companion object {
        /**
         * Test to know if a Uri is a targeted one
         */
        fun isTargetUri(uri: Uri): Boolean {
            val scheme = uri.scheme ?: return false
            if (!scheme.equals("https", ignoreCase = true) && !scheme.equals("http", ignoreCase = true)) return false
            val host = uri.host ?: return false
            if (host.isBlank()) return false
            val type = AnaUriType.from(host)
            val isActionUriWithoutEnoughData = (type == ACTION || type == UPDATE) && uri.pathSegments.size < 2
            return !isActionUriWithoutEnoughData
        }

        fun isTargetUri(uri: URI) = isTargetUri(Uri.parse(uri.toString()))

        /**
         * Creates [TargetUri] from [Uri]
         */
        @Throws(IllegalArgumentException::class)
        fun from(uri: Uri): TargetUri {
            requireWebUri(uri.scheme)
            return AndroidUri(uri)
        }

        @Throws(IllegalArgumentException::class)
        fun from(uri: URI): TargetUri {
            // Missing host or scheme becomes ""; an empty host is rejected here, and requireWebUri
            // then rejects a missing scheme.
            val host = uri.host ?: ""
            require(host.isNotEmpty()) { "Uri has no host: $uri" }
            val schema = uri.scheme ?: ""
            // "/a//b/" splits to ["", "a", "", "b", ""] and is filtered to [a, b].
            val pathSegments = uri.path?.split("/")?.filter { it.isNotEmpty() } ?: listOf()
            // Unlike Uri.queryParameters, keys and values stay percent-encoded here, and a
            // repeated key keeps its last value because toMap overwrites earlier pairs.
            val queryParameters = uri.rawQuery
                ?.split("&")
                ?.filter { it.isNotEmpty() }
                ?.map { it.substringBefore("=") to it.substringAfter("=", "") }
                ?.toMap()
                ?: mapOf()
            return custom(host = host, schema = schema, pathSegments = pathSegments, queryParameters = queryParameters)
        }

        /**
         * Creates [TargetUri] from scratch
         */
        @Throws(IllegalArgumentException::class)
        fun custom(
            host: String,
            schema: String,
            pathSegments: List<String> = listOf(),
            queryParameters: Map<String, String> = mapOf()
        ): TargetUri {
            pathSegments.requireValidActionUriPathSegments(AnaUriType.from(host))
            requireWebUri(schema)
            return CustomUri(
                host = host,
                schema = schema,
                pathSegments = pathSegments,
                queryParameters = queryParameters
            )
        }
    }
}
