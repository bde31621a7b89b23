package com.meltarix.portal.android.mail.ana.uri

/**
 * Parsed, typed representation of an incoming app-link directive.
 *
 * Directives are declared in URI query parameters using the format `&_<namespace>:<tag>=<value>`.
 * The [AnaDirectiveParser] scans an incoming URI for recognized tags and converts them to these
 * concrete implementations.
 */
sealed interface AnaDirective {
    /**
     * Restricts the accepted target platform for this deep link.
     *
     * Corresponds to `&_defaultResolve:targetPlatform={platform-value}`.
     *
     * @property platforms The set of platforms for which the installed app should handle the link.
     * The supported values are: `browser`, `ios`, `android`.
     */
    data class TargetPlatform(val platforms: Set<Platform>) : AnaDirective {
        /**
         * MOBILE is never produced by the parser, which only maps browser, ios and android.
         */
        enum class Platform { BROWSER, MOBILE, IOS, ANDROID }
    }

    /**
     * Specifies the preferred rendering canvas for the link.
     *
     * Corresponds to `&_defaultResolve:targetCanvas={canvas-value}`.
     */
    enum class TargetCanvas : AnaDirective { BROWSER, WEBVIEW, CUSTOM_TAB }

    /**
     * Produced only from a non-blank value.
     */
    data class AccountGuid(val guid: String) : AnaDirective

    /**
     * Produced only from a non-blank fallbackURI value.
     */
    data class FallbackUri(val uri: String) : AnaDirective

    /**
     * Informs the installed app that the update prompt should not be shown for this pass
     * through the update gate.
     */
    data object SkipUpdatePrompt : AnaDirective
}
