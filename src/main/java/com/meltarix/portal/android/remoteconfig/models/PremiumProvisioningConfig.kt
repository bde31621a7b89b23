/*
 * Carries premium provisioning settings that Jackson binds under root name PremiumProvisioning,
 * with title, subtitle and content text kept per language. Callers read that text through the
 * three localized functions, each mapping a language code to its matching field and falling back
 * to English.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName(value = "PremiumProvisioning")
data class PremiumProvisioningConfig(
    val isEnabled: Boolean = false,
    val delayMilliseconds: Long? = null,
    internal val enTitle: String? = null,
    internal val deTitle: String? = null,
    internal val frTitle: String? = null,
    internal val esTitle: String? = null,
    internal val enSubtitle: String? = null,
    internal val deSubtitle: String? = null,
    internal val frSubtitle: String? = null,
    internal val esSubtitle: String? = null,
    internal val enContent: List<String>? = null,
    internal val deContent: List<String>? = null,
    internal val frContent: List<String>? = null,
    internal val esContent: List<String>? = null
) : AppConfig {

    /**
     * The code must match exactly, so "de" picks deTitle but "DE" or "de-AT" fall to enTitle. The
     * result is null when the chosen field is unset.
     */
    fun localizedTitle(languageCode: String) = when (languageCode) {
        "de" -> deTitle
        "fr" -> frTitle
        "es" -> esTitle
        else -> enTitle
    }

    fun localizedSubtitle(languageCode: String) = when (languageCode) {
        "de" -> deSubtitle
        "fr" -> frSubtitle
        "es" -> esSubtitle
        else -> enSubtitle
    }

    /**
     * A missing non-English list gives null rather than falling back to enContent.
     */
    fun localizedContent(languageCode: String) = when (languageCode) {
        "de" -> deContent
        "fr" -> frContent
        "es" -> esContent
        else -> enContent
    }

    /**
     * default() yields a disabled config with no delay and every text null.
     */
    companion object : AppBrandConfigFactory<PremiumProvisioningConfig> {
        override fun default(): PremiumProvisioningConfig = PremiumProvisioningConfig()
    }
}
