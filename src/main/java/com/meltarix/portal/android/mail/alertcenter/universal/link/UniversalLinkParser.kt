package com.meltarix.portal.android.mail.alertcenter.universal.link

import java.net.URI
import java.net.URISyntaxException

object UniversalLinkParser {
    /**
     * Pairs without "=" are dropped; "a=b=c" gives a -> "b=c"; a repeated key keeps its last
     * value. Values stay percent-encoded because the raw query is not decoded here.
     */
    private fun parseQueryParameters(query: String?): Map<String, String?> {
        if (query.isNullOrEmpty()) {
            return emptyMap()
        }

        return query.split("&")
            .filter { it.contains("=") }
            .associate { parameter ->
                val (key, value) = parameter.split("=", limit = 2)
                key to value
            }
    }

    /**
     * Parses a universal link and extracts its components.
     *
     * Expected universal link host format: a host starting with `link`.
     *
     * Expected universal link format: `https://<universal-link-host>/<domain-area-and-action>[?<query-parameter-list>]`
     *
     * @param url The universal link.
     * @return A universal link object or null if it could not recognize a universal link.
     * This could mean the url is not a universal link, or it is a universal link but not a valid one.
     */
    fun parse(url: String): UniversalLink? {
        try {
            val uri = URI(url)

            // Relative or opaque URIs have no host and are rejected.
            val host = uri.host ?: return null
            // Only the prefix is checked, so "links.example" or "linkx" also pass.
            if (!host.startsWith("link")) {
                return null
            }

            val domainAreaAndAction = uri.path.removePrefix("/")
            // Requires exactly "area/action": "a/b/c", a trailing slash ("a/b/") or an empty path
            // all yield null.
            val parts = domainAreaAndAction.split("/")
            if (parts.size != 2) {
                return null
            }

            val queryParameters = parseQueryParameters(uri.rawQuery)
            return UniversalLink(
                domainAreaAndAction = domainAreaAndAction,
                queryParameters = queryParameters
            )
        } catch (e: URISyntaxException) {
            // Malformed input yields null rather than propagating, matching the nullable contract.
            return null
        }
    }
}
