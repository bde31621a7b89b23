/*
 * Returns the language code of the first configured app locale. If that list is empty, it falls
 * back to the JVM default locale's language.
 */
package com.meltarix.portal.android.mail.commons.util

import android.content.Context

import java.util.Locale

class AppLanguageProvider(private val context: Context) {

    fun getCurrentAppLanguage(): String {
        val languageFromLocalList = context.resources.configuration.locales
            .takeIf { it.isEmpty.not() }
            ?.get(0)
            ?.language
        return languageFromLocalList ?: Locale.getDefault().language
    }
}
