/*
 * Holds the four required Open Graph values of a page and the og: property names they pair with,
 * as mutable static fields.
 */
package com.meltarix.portal.ogparser.data

data class BasicMetadata constructor(
        val title: String,
        val type: Type,
        val image: String,
        val url: String) {

    companion object {
        @JvmField
        var PROPERTY_TITLE = "og:title"
        @JvmField
        var PROPERTY_IMAGE = "og:image"
        @JvmField
        var PROPERTY_TYPE = "og:type"
        @JvmField
        var PROPERTY_URL = "og:url"
    }
}
