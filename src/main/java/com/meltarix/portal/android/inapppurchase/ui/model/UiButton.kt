/*
 * Describes a button as one of two variants that share text, an optional link, a nullable premium
 * flag defaulting to false, a badge and a type. The headline variant adds a required headline and
 * an optional description.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

sealed class UiButton {
    data class SimpleButton(
        override val text: String,
        override val link: String? = null,
        override val isPremium: Boolean? = false,
        override val badge: String? = null,
        override val type: String? = null
        ) : UiButton()

    data class HeadlineButton(
        override val text: String,
        val headline: String,
        override val link: String? = null,
        val description: String? = null,
        override val isPremium: Boolean? = false,
        override val badge: String? = null,
        override val type: String? = null
    ) : UiButton()

    /**
     * Any concrete subclass must override these, so callers can read them without checking the
     * variant.
     */
    abstract val text: String
    abstract val link: String?
    abstract val isPremium: Boolean?
    abstract val badge: String?
    abstract val type: String?
}
