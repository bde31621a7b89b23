package com.meltarix.portal.android.mail.ana.uri

/**
 * Parses query-parameter maps to extract [AnaDirective] instances from the `_namespace:tag`
 * convention.
 *
 * Only parameters whose key starts with `_` are considered. All other parameters are ignored.
 */
object AnaDirectiveParser {
    /**
     * Extracts all recognized directives from [queryParameters].
     *
     * @param queryParameters A map of query parameters from the incoming URI, where keys are the
     * parameter names and values are their string contents.
     */
    fun parse(queryParameters: Map<String, String>): List<AnaDirective> {
        // Keys without a leading underscore are dropped here, which parseDirective relies on when
        // it skips the first character.
        val directiveParams = queryParameters
            .filter { (key) -> key.startsWith("_") }

        val directives = mutableListOf<AnaDirective>()

        // Unrecognised or invalid directives are silently skipped; output follows the map's
        // iteration order.
        directiveParams.forEach { (key, value) ->
            parseDirective(key, value)?.let { directives.add(it) }
        }

        return directives
    }

    private fun parseDirective(key: String, value: String): AnaDirective? {
        val colonIndex = key.indexOf(':')
        if (colonIndex == -1) return null

        // Starts at 1 to drop the underscore, so "_defaultResolve:accGUID" yields namespace
        // "defaultResolve" and tag "accGUID". Tags and namespaces match case-sensitively.
        val namespace = key.substring(1, colonIndex)
        val tag = key.substring(colonIndex + 1)

        return when (namespace) {
            "defaultResolve" -> parseDefaultResolve(tag, value)
            "deepLinkResolve" -> parseDeepLinkResolve(tag, value)
            else -> null
        }
    }

    /**
     * skipUpdatePrompt needs exactly "true"; targetCanvas values are case-insensitive.
     */
    private fun parseDefaultResolve(tag: String, value: String): AnaDirective? = when (tag) {
        "skipUpdatePrompt" -> if (value == "true") AnaDirective.SkipUpdatePrompt else null
        "accGUID" -> value.takeIf { it.isNotBlank() }?.let { AnaDirective.AccountGuid(it) }
        "targetCanvas" -> when (value.lowercase()) {
            "browser" -> AnaDirective.TargetCanvas.BROWSER
            "webview" -> AnaDirective.TargetCanvas.WEBVIEW
            "customtab" -> AnaDirective.TargetCanvas.CUSTOM_TAB
            else -> null
        }
        "targetPlatform" -> parsePlatforms(value)
        else -> null
    }

    private fun parseDeepLinkResolve(tag: String, value: String): AnaDirective? = when (tag) {
        "fallbackURI" -> value.takeIf { it.isNotBlank() }?.let { AnaDirective.FallbackUri(it) }
        else -> null
    }

    /**
     * Example: " iOS, android,foo" gives {IOS, ANDROID}; unknown entries are ignored and an
     * all-unknown list yields null rather than an empty set.
     */
    private fun parsePlatforms(value: String): AnaDirective.TargetPlatform? {
        val platforms = value.split(",")
            .mapNotNull { platform ->
                when (platform.trim().lowercase()) {
                    "browser" -> AnaDirective.TargetPlatform.Platform.BROWSER
                    "ios" -> AnaDirective.TargetPlatform.Platform.IOS
                    "android" -> AnaDirective.TargetPlatform.Platform.ANDROID
                    else -> null
                }
            }
            .toSet()

        return platforms.takeIf { it.isNotEmpty() }?.let { AnaDirective.TargetPlatform(it) }
    }
}
