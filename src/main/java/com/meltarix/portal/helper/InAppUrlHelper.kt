/*
 * Inserts source=inapp before the first '#', joined with '&' if the part before it has '?', so
 * "a?x=1#top" becomes "a?x=1&source=inapp#top".
 */
package com.meltarix.portal.helper

fun String.addSourceParameterToUrl(): String {
    val parameterStart = indexOf('#')
    val baseUrl = if (parameterStart < 0) {
        this
    } else {
        substring(0, parameterStart)
    }
    val parameter = if (parameterStart < 0) {
        ""
    } else {
        this.substring(parameterStart)
    }
    val connector = if (baseUrl.contains("?")) {
        "&"
    } else {
        "?"
    }
    return baseUrl +
            connector +
            "source=inapp" +
            parameter
}
