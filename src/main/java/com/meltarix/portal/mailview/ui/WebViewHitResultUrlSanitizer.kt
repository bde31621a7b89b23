package com.meltarix.portal.mailview.ui

private const val FILE_URI_SCHEME_STRING = "file://"

/**
 * Strips the local bodies/cache directory prefix from file URLs reported by the WebView.
 */
class WebViewHitResultUrlSanitizer {

    fun sanitize(uri: String): String {
        // Non-file URLs are returned unchanged.
        return if (uri.startsWith(FILE_URI_SCHEME_STRING)) {
            val carId = "(.+?/bodies/\\d+/|.+?/cache/)".toRegex()
            uri.replace(carId, "")
        } else {
            uri
        }
    }
}
