/*
 * Decides from a HostAccount whether the chat bot is offered, by brand id and country code, and
 * for one brand also by device language. A null account makes both checks, and so the result,
 * false.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount

import java.util.Locale

object ChatBotFeature {

    /**
     * Holds the upper-case country codes of these three locales, compared case-insensitively
     * against countryCodeIso.
     */
    private val DACH_COUNTRY_ISOS = listOf(
        Locale.GERMANY.country,
        Locale("DE", "CH").country,
        Locale("DE", "AT").country
    )

    private val DACH_BRAND_IDS = listOf(
        1,
        5
    )

    fun supportsChatBot(account: HostAccount?): Boolean {
        return isCountryAndBrandDach(account) || isBrandMailComUSEnglish(account)
    }

    private fun isCountryAndBrandDach(account: HostAccount?): Boolean = account?.let {
        return (it.brand in DACH_BRAND_IDS) && DACH_COUNTRY_ISOS.any { countryIso ->
            countryIso.equals(it.countryCodeIso, ignoreCase = true)
        }
    } ?: false

    private fun isBrandMailComUSEnglish(account: HostAccount?): Boolean = account?.let {
        // Also reads the device's default locale, so the answer for the same account can change
        // when the system language changes. Both "en" and "EN" match.
        return it.brand == 2 && it.countryCodeIso.equals("US", ignoreCase = true) &&
            Locale.getDefault().language.equals("EN", ignoreCase = true)
    } ?: false
}
