/*
 * Returns the default locale's language if it is among four supported codes, otherwise English.
 */
package com.meltarix.portal.android.inapppurchase.helper

import java.util.Locale

internal class FacadeLanguageHelper {

    fun getDeviceLanguage(): String {
        val deviceLanguage = Locale.getDefault().language
        return SUPPORTED_LANGUAGES.firstOrNull { it.equals(deviceLanguage, true) } ?: FALLBACK_LANGUAGE
    }

    private companion object {
        /**
         * Codes pass through Locale so they match the form that Locale.getDefault().language
         * returns.
         */
        val SUPPORTED_LANGUAGES = listOf("en", "de", "es", "fr").map {
            Locale(it).language
        }
        const val FALLBACK_LANGUAGE = "en"
    }
}
