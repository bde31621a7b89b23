package com.meltarix.portal.android.onlinestorage.utils

/**
 * This is the inApp constant SOURCE system can compare to display different behavior when opened by the app
 */
fun addSourceParameterToUrl(url: String): String {
    val queryStartChars = "?"
    val queryContinueChars = "&"
    val sourceKey = "source"
    val sourceValue = "inapp"
    val anchorChars = "#"

    // extract any existing anchors from URL
    val anchor = url.indexOfFirst { it.toString() == anchorChars }.let { anchorIndex ->
        when (anchorIndex) {
            // no anchor defined, operate on whole url
            -1 -> {
                ""
            }

            // custom query param should be added before anchor, extract it
            else -> {
                // The anchor keeps its leading "#", so it can be appended back unchanged.
                url.substring(anchorIndex) // extract anchor
            }
        }
    }

    // extract url without any anchors
    val urlWithoutAnchor = url.indexOfFirst { it.toString() == anchorChars }.let { anchorIndex ->
        when (anchorIndex) {
            // no anchor defined, operate on whole url
            -1 -> {
                url
            }

            // custom query param should be added before anchor, extract it
            else -> {
                url.substring(0, anchorIndex) // extract url without anchor
            }
        }
    }

    // Any "?" left after removing the anchor counts as an existing query, so the parameter is
    // joined with "&".
    val query = when (urlWithoutAnchor.contains(queryStartChars)) {
        true -> queryContinueChars
        else -> queryStartChars
    }

    // The parameter goes before the anchor, e.g. "a?x=1#top" becomes "a?x=1&source=inapp#top" and
    // "a" becomes "a?source=inapp".
    return "$urlWithoutAnchor$query$sourceKey=$sourceValue$anchor"
}
