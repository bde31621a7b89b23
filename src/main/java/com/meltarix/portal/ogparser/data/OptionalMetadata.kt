/*
 * Holds the Open Graph values a page may leave out, all nullable except the alternate locales. It
 * also holds the og: property name for each value as mutable static fields.
 */
package com.meltarix.portal.ogparser.data

data class OptionalMetadata constructor(
        val audio: String? = null,
        val description: String? = null,
        val determiner: String? = null,
        val locale: String? = null,
        val localeAlternate: List<String> = emptyList(),
        val siteName: String? = null,
        val video: String? = null
) {
    companion object {
        @JvmField
        var PROPERTY_AUDIO = "og:audio"
        @JvmField
        var PROPERTY_DESCRIPTION = "og:description"
        @JvmField
        var PROPERTY_DETERMINER = "og:determiner"
        @JvmField
        var PROPERTY_LOCALE = "og:locale"
        @JvmField
        var PROPERTY_LOCALE_ALTERNATE = "og:locale:alternate"
        @JvmField
        var PROPERTY_SITE_NAME = "og:site_name"
        @JvmField
        var PROPERTY_VIDEO = "og:video"
    }
}
