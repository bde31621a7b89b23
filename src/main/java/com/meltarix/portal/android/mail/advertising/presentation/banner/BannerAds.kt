/*
 * Lists the banner ad kinds with their string codes; of maps a code back to its constant and
 * throws IllegalStateException for an unknown code.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner

enum class BannerAds(val value: String) {
    HTML("html"),
    GOOGLE("google");

    companion object {
        fun of(value: String) = when {
            value == HTML.value -> HTML
            value == GOOGLE.value -> GOOGLE
            else -> error("No enum constant for $value")
        }
    }
}
