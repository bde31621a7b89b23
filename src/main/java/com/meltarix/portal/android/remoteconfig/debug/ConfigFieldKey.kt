package com.meltarix.portal.android.remoteconfig.debug

/**
 * Stable identifier for a config attribute: [configSetName] + [attributeKey].
 * Rendered as "{configSetName}.{attributeKey}".
 *
 * The separator is the first "." only; attribute keys can contain dots and must stay intact.
 */
data class ConfigFieldKey(
    val configSetName: String,
    val attributeKey: String
) {
    /**
     * Round-trips through parse only while configSetName has no "."; a dotted set name would be
     * split at its own dot.
     */
    override fun toString(): String = "$configSetName$SEPARATOR$attributeKey"

    companion object {
        private const val SEPARATOR = "."

        /**
         * Inverse of [toString]. Splits on the first "." so config-set names stay
         * to the left of the separator even when attribute keys themselves contain
         * dots. Returns null on malformed input.
         */
        fun parse(raw: String): ConfigFieldKey? {
            val sep = raw.indexOf(SEPARATOR)
            // -1 (no dot) and 0 (empty set name, ".x") are rejected, as is a trailing dot ("a.")
            // leaving an empty attribute. "feature.a.b" parses to set "feature", attribute "a.b".
            if (sep <= 0 || sep == raw.lastIndex) return null
            return ConfigFieldKey(
                configSetName = raw.substring(0, sep),
                attributeKey = raw.substring(sep + SEPARATOR.length),
            )
        }

        /**
         * Factory for a key from its config-set name and attribute key.
         */
        fun of(configSetName: String, attributeKey: String): ConfigFieldKey =
            ConfigFieldKey(configSetName = configSetName, attributeKey = attributeKey)
    }
}
