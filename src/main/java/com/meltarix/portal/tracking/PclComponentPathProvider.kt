/*
 * Builds component paths under the fixed root "ucl". Expose paths are the root alone; action paths
 * append ".label". A URL is first mapped to a label.
 */
package com.meltarix.portal.tracking

import android.net.Uri

class PclComponentPathProvider {
    fun exposeComponentPath(): String {
        return COMPONENT_PATH_NO_ACTION
    }

    fun actionComponentPath(action: String): String {
        return "$COMPONENT_PATH_NO_ACTION.$action"
    }

    fun actionComponentPathFromUrl(actionUrl: String): String {
        val parsed = Uri.parse(actionUrl)
        // Lowercasing lets "HTTPS:" match. A null scheme or host fails every case and falls to
        // "link".
        val scheme = parsed.scheme?.lowercase()
        val host = parsed.host?.lowercase()

        val action = when {
            scheme == "close" -> {
                "close-link"
            }

            scheme == "https" || scheme == "http" -> {
                "web-link"
            }

            host == "iap_landing_page" -> {
                "upgrade-link"
            }

            else -> {
                "link"
            }
        }

        return actionComponentPath(action)
    }

    companion object {
        private const val COMPONENT_PATH_NO_ACTION = "ucl"
    }
}
