/*
 * Maps the type strings "html" and "google" to banner kinds, and of throws IllegalStateException
 * for any other string, case-sensitively.
 */
package com.meltarix.portal.android.mail.advertising

enum class BannerAds(val value: String) {
    HTML("html"),
    GOOGLE("google")
    ;

    companion object {
        fun of(value: String): BannerAds {
            return when (value) {
                HTML.value -> HTML
                GOOGLE.value -> GOOGLE
                else -> throw IllegalStateException("No enum constant for $value")
            }
        }
    }
}
