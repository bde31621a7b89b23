/*
 * Pairs required basic values with optional ones and names the meta-tag attributes matched when
 * reading them.
 */
package com.meltarix.portal.ogparser.data

data class Metadata constructor(
        val basic: BasicMetadata,
        val optional: OptionalMetadata? = null) {

    companion object {
        @JvmField
        var KEY = "property"
        /**
         * Built from KEY once at initialisation, so reassigning KEY later leaves this pattern
         * unchanged; the greedy (.+) runs to the line's last quote.
         */
        @JvmField
        val KEY_REGEX = Regex("(?i)$KEY=\"(.+)\"")
        @JvmField
        var KEY_ALTERNATIVE = "name"
        @JvmField
        val KEY_ALTERNATIVE_REGEX = Regex("(?i)$KEY_ALTERNATIVE=\"(.+)\"")
        @JvmField
        var VALUE = "content"
        @JvmField
        val VALUE_REGEX = Regex("(?i)$VALUE=\"(.+)\"")
    }
}
