package com.meltarix.portal.android.mail.ana.uri

/**
 * Resolve the namespaces with conflicts between origin and destination parameters.
 * Android specific parameters have precedence over other parameters.
 * Mobile parameters are the first fallback.
 * Routing type specific parameters have higher precedence than the mobile ones.
 */
object AnaNamespaceParameterParser {

    private const val PREFIX_IOS = "ios:"
    private const val PREFIX_ANDROID = "andr:"
    private const val PREFIX_MOBILE = "mob:"
    private const val PREFIX_WEB = "web:"

    /**
     * Resolve the namespaces with conflicts between origin and destination parameters.
     *
     * @param rawParams Map with origin and destination parameters.
     * The origin parameters are directly in the map.
     * The destination parameters are other namespaces like ios, web, mob, andr.
     * The order of fallback is first origin parameters, mobile parameters and then routing type specific parameters: mob, andr.
     * @return Map with all parameters without the namespaces. Only the most specific parameters
     * are filtered/de-duplicated.
     */
    fun resolve(rawParams: Map<String, String>): Map<String, String> {
        // Later passes overwrite earlier ones, so the order of the three passes sets precedence:
        // origin, then mob:, then andr: wins.
        val resolvedParams = mutableMapOf<String, String>()

        // ios: and web: keys are excluded here and never copied back, so they are dropped
        // entirely.
        rawParams
            .filterKeys { !it.hasKnownPrefix() }
            .forEach { (key, value) -> resolvedParams[key] = value }

        // Mob: parameters work as a fallback for andr: and take precedence over the origin parameters
        rawParams
            .filterKeys { it.startsWith(PREFIX_MOBILE) }
            .forEach { (key, value) -> resolvedParams[key.removePrefix(PREFIX_MOBILE)] = value }

        // Android directly specified should have precedence over Mobile parameters
        rawParams
            .filterKeys { it.startsWith(PREFIX_ANDROID) }
            .forEach { (key, value) -> resolvedParams[key.removePrefix(PREFIX_ANDROID)] = value }

        return resolvedParams
    }

    /**
     * Example: {a=1, mob:a=2, andr:a=3, ios:b=4} resolves to {a=3}.
     */
    private fun String.hasKnownPrefix(): Boolean {
        return startsWith(PREFIX_ANDROID) ||
            startsWith(PREFIX_MOBILE) ||
            startsWith(PREFIX_IOS) ||
            startsWith(PREFIX_WEB)
    }
}
