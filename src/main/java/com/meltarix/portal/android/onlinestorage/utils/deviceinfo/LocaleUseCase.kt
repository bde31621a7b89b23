package com.meltarix.portal.android.onlinestorage.utils.deviceinfo

import java.util.Locale

/**
 * Use case for ensuring the correct handling of user's preferred language.
 */
class LocaleUseCase(
    private val locale: Locale
) {
    /**
     * Returns the app's [Locale] language.
     *
     * @return the app's [Locale] language.
     */
    fun getLanguage(): String {
        return locale.language
    }

    /**
     * Returns the case-insensitive comparison result found between provided [language] and app's language.
     *
     * @param[language] the device's [Locale] language.
     * @return the case-insensitive comparison result found between provided [language] and app's language.
     */
    fun matchesLocale(language: String): Boolean {
        // Wrapping the input in Locale normalises legacy codes before comparing. A full tag such
        // as "en-US" is taken as the language itself, so it does not match "en".
        return getLanguage().equals(Locale(language).language, ignoreCase = true)
    }
}
